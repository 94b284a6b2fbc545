/*
 * Shows a scrollable column of checkbox rows with one selected row, kept in step with an optional
 * integer Property and, through the list-listener callbacks, with an observable list. Selection
 * values are keys that the IndexMapper turns into row positions and back, so the model and outside
 * listeners deal in keys while the rows deal in positions. A change made here is written to the
 * model with this list as sender, and dataChanged drops changes from that sender so the update
 * does not loop back. Rows report clicks and index changes to this list, which converts them to
 * keys before passing them on.
 */
package lorviDex.on;

import lorviDex.editor.ActivityNavigator;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.CheckableLabel;
import lorviDex.util3.IndexMapper;
import lorviDex.util3.KeyedValue;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.collect.ListListener;
import lorviDex.collect.ObservableArrayList;
import lorviDex.collect.ObservableList;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class SelectableItemList extends SimpleContainer implements ChangeListener, ListListener, ClickListener, IndexChangeListener {
    protected final ScrollPane buffer = new VerticalScrollPane(this.navigator);
    /**
     * Maps between selection keys and row positions; its keys come from setLabels.
     */
    private  final IndexMapper emptyState = new IndexMapper();
    protected final List<CheckableLabel> items = new ArrayList<>();
    private  Property<Integer> selectionModel;
    
    /**
     * Row position of the checked row, or -1 for none.
     */
    protected int selectedIndex = -1;
    private boolean selectable = true;
    public ObservableArrayList<?> dataSource;
    private IndexChangeListener selectListener;
    public ClickListener clickListener;
    
    @Override
    public final void dataChanged(Object value, Object sender, Object origin) {
        // The value is a key; it is mapped to a row position before use.
        int index = (Integer) value;
        if (sender != this) {
            highlightItem(index);
            // A null sender counts as a change the model should not hear about again.
            setSelected(index, sender != null);
        }
    }

    public SelectableItemList(ActivityNavigator context) {
        super(context);

        this.position.width = Layout.padding;
        this.position.height = -1;
        this.addChild(buffer);
    }

    public final List<CheckableLabel> getItems() {
        return items;
    }

    public final void setSelectionModel(Property<Integer> model) {
        this.selectionModel = model;
        if (model == null) return;
        
        model.addListener(this);
        // Brings the rows in line with the model's current value without writing it back.
        highlightItem(model.getValue());
        setSelected(model.getValue(), false);
    }
    
    public final void setLabels(KeyedValue<String>[] group) {
        emptyState.setKeys(group);
        
        // This method only adds rows; example: 3 rows and a group of 5 adds two empty rows, then
        // labels all five.
        int itemsToAdd = group.length - items.size();
        if (itemsToAdd > 0) {
            for (int i = 0; i < itemsToAdd; i++) {
                addItem("");
            }
        }
        for (int i = 0; i < group.length; i++) {
            items.get(i).setLabelText(group[i].value);
        }
    }

    public final void setSelectionListener(IndexChangeListener listener) {
        selectListener = listener;
        // The context menu on each row is shown only when something listens for index changes;
        // appendItem applies the same rule to later rows.
        boolean state = listener != null;
        for (CheckableLabel label : items) {
            label.setContextMenuVisible(state);
        }
    }
    
    @Override
    public final void dispose() {
        for (CheckableLabel item : items) {
            item.dispose();
        }
        // Unregisters so the model and data source stop calling into a disposed list.
        if (selectionModel != null) selectionModel.removeListener(this);
        if (dataSource != null) dataSource.removeListener(this);
    }

    public final void clearItems() {
        for (CheckableLabel item : items) {
            item.dispose();
        }
        items.clear();
        buffer.clearChildren();
        // The key mapping is left as it was.
        selectedIndex = -1;
    }

    public final void addItems(Object[] items) {
        for (Object item : items) {
            addItem(item.toString());
        }
    }

    public final void addItem(String label) {
        this.appendItem(createItem(label));
    }

    public final void appendItem(CheckBox item) {
        // value3 is the row's position, which the row hands back to onClick and onIndexChanged.
        item.value3 = items.size();
        item.clickListener = this;
        item.setChangeListener(this);
        item.setContextMenuVisible(selectListener != null);
        items.add(item);
        
        buffer.addChild(item);

        // Layout waits until the list has a size; showOff then places every row.
        if (width > 0 && height > 0) {
            showOff();
        }
    }

    private CheckBox createItem(String label) {
        return new CheckBox(this.navigator, label);
    }

    @Override
    public final void showOff() {
        // Rows are stacked with the standard spacing against an unbounded height so none are
        // squeezed; the scroll pane then shows the real area.
        LinearLayout layout = new LinearLayout2(0, Layout.spacing);
        layout.crossAlign = 1;
        
        for (CheckableLabel label : items) {
            layout.addChild(label);
        }
        layout.asLayout().onBounds(this.x, this.y, width, Float.MAX_VALUE);
        buffer.onBounds(this.x, this.y, width, height);
        
        // Keeps the selected row scrolled into view after the layout.
        highlightItem(selectedIndex);
    }
    
    private void highlightItem(int index) {
        int mappedIndex = emptyState.mapToIndex(index);
        // Keys that map outside the rows are ignored.
        if (mappedIndex >= 0 && mappedIndex < items.size()) {
            buffer.scrollToIndex(mappedIndex);
        }
    }

    @Override
    public final void onClick(int index) {
        // Row position to key, so click listeners receive keys.
        int enumIndex = emptyState.keyOf(index); 
        if (selectable) setSelected(enumIndex, true);
        if (clickListener != null) clickListener.onClick(enumIndex);
    }
    
    @Override
    public final void onIndexChanged(int index) {
        int enumIndex = emptyState.keyOf(index);
        if (selectListener != null) selectListener.onIndexChanged(enumIndex);
    }

    public final void selectItem(int index) {
        setSelected(index, true);
    }

    private void setSelected(int key, boolean processChanges) {
        int index = emptyState.mapToIndex(key);
        // Selecting the current row again does nothing, so the model is not written a second time.
        if (selectedIndex == index) return;

        int size = items.size();
        if (selectedIndex >= 0 && selectedIndex < size) {
            items.get(selectedIndex).setChecked(false);
        }
        if (index >= 0 && index < size) {
            items.get(index).setChecked(true);
            selectedIndex = index;
        } else if (index == -1) {
            selectedIndex = -1;
        }

        if (selectionModel != null && processChanges) {
            // Passing this as sender lets dataChanged skip the echo.
            selectionModel.setValue(key, this);
        }
    }

    @Override
    public final void onInserted(Object o, int index) {
        addItem(o.toString());
    }

    @Override
    public final void onSet(Object previousValue, Object observable, ObservableList list, int index, int size) {
        // Example: index 2 and size 3 with four rows updates rows 2 and 3, then stops.
        for (int i = index; i < index + size; i++) {
            if (i >= items.size()) break;
            Object value = list.get(i);
            items.get(i).setLabelText(value.toString());
        }
    }
    
    @Override
    public final void onRemoved(Object value, int index, int size) {
        if (index < items.size()) {
            IndexMapper mapper = emptyState;
            if (mapper.keys != null) {
                // Drop the removed entry's key
                KeyedValue[] keys = mapper.keys;
                Object[] remaining = keys;
                if (index >= 0 && index < remaining.length) {
                    // The copy gets the runtime type of the stored keys so the cast to
                    // KeyedValue[] below holds; the index check ensures keys is not empty here.
                    Object[] copy = (Object[]) Array.newInstance(keys[0].getClass(), remaining.length - 1);
                    int next = 0;
                    for (int i = 0; i < remaining.length; i++) {
                        if (i != index) {
                            copy[next] = keys[i];
                            next++;
                        }
                    }
                    remaining = copy;
                }
                mapper.setKeys((KeyedValue[]) remaining);
            }
            // The row is removed after its key, so the mapper and the rows shrink together.
            Component item = items.remove(index);
            buffer.removeChild(item);

            // Layout runs after each single removal; example: clearing three rows calls this with
            // sizes 3, 2 and 1, each call removing the row at index.
            if (width > 0 && height > 0) {
                showOff();
            }
            // A range (clear, removeRange) comes as one call; its next row now stands at index.
            if (size > 1) onRemoved(value, index, size - 1);
        }
    }

    @Override
    public final ScrollableView createTarget() {
        // The list offers no scroll target of its own and never claims a press; the move and drag
        // handlers below do nothing.
        return null;
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {}

    @Override
    public final void endDrag(float x, float y) {}
}
