/*
 * Container of ValueButtons built from an ItemSpec array. setSpecs posts an UpdateTask that
 * rebuilds the buttons on the main thread and then checks those matching the selected value. A
 * click either writes the id into the selection property or, when no property is set, opens the
 * activity with that id. getTarget arranges the buttons into rows inside an outer layout.
 */
package lorviDex.widgets;

import lorviDex.channel13.ControlFactory;
import lorviDex.channel13.ValueButton;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.label.CenteredLabel;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.runtime.MainThreadTask;
import lorviDex.widget.Component;
import lorviDex.widget.ContainerBase;
import lorviDex.mq.ScrollableView;

/**
 * Button selector
 */
public class ItemList extends ContainerBase<ValueButton> implements ChangeListener, ClickListener {
    public boolean vertical = true;
    public Property<Integer> selection;
    /**
     * Kept so updateSelection can pair each spec with the button at the same position.
     */
    private ItemSpec[] specs;

    public ItemList(ActivityNavigator navigator) {
        super(navigator);
    }

    public ItemList(ActivityNavigator navigator, ItemSpec[] items) {
        this(navigator);
        setSpecs(items);
    }

    public final void setSpecs(ItemSpec[] items) {
        this.specs = items;
        // Buttons are built later on the main thread, so children may still hold the old set right
        // after this call.
        new UpdateTask(items, this).post();
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (selection != null) selection.removeListener((ChangeListener) this);
    }

    public final boolean hasItems() {
        return children.size() > 0;
    }

    @Override
    public final ScrollableView getTarget() {
        // When vertical, each row is a SpreadLayout, stacked in a LinearLayout2. For example, 20
        // buttons in width 200 give itemSize 10. If that is under half a button size, the buttons
        // wrap into ceil(20/8) = 3 rows of 8, 8 and 4.
        int items = children.size();
        int rows = 1;
        LinearLayout column;
        if (vertical) {
            column = new LinearLayout2(0, Layout.gap);
            column.crossAlign = 1;
            // With no children this divides by zero, giving Infinity or NaN, neither of which is
            // below the limit. rows stays 1, and the inner loop adds nothing.
            float itemSize = width / items;
            // Too narrow for one line: wrap into groups of 8
            if (itemSize < Layout.buttonSize * 0.5f) {
                rows = (int) Math.ceil(items / 8d);
                items = 8;
            }
        } else {
            column = new SpreadLayout(0, Layout.gap);
            column.crossAlign = 1;
        }
        int index = 0;
        for (int row = 0; row < rows; row++) {
            LinearLayout layout;
            if (vertical) {
                layout = new SpreadLayout(2, Layout.gap);
            } else {
                layout = new LinearLayout2(0, Layout.gap);
            }
            for (int option = 0; option < items; option++) {
                Component button = this.children.get(index ++);
                layout.addChild(button);
                // Stops once every button is placed, so the last row can be shorter than the
                // others.
                if (index >= this.children.size()) break;
            }
            layout.asLayout();
            if (vertical) layout.setHeight(Layout.columnHeight);
            column.addChild(layout);
        }
        column.asLayout();
        if (vertical) {
            column.setWidth(-1f);
        } else {
            column.setHeight(-1f);
        }
        return column;
    }

    @Override
    public void onClick(int id) {
        // Without a selection property, the clicked id is treated as an activity id.
        if (selection == null) navigator.show(navigator.getActivity(id));
        else selection.setValue(id, this);
    }

    protected int getSelectedValue() {
        return selection == null ? 0 : selection.getValue();
    }

    public final void updateSelection() {
        // Skips the work while the buttons and specs differ in count, such as before UpdateTask
        // has run.
        if (children.size() != specs.length) {
            return;
        }
        int selection = getSelectedValue();
        for (int i = 0; i < specs.length; i++) {
            ItemSpec spec = specs[i];
            int index = spec.index;
            ValueButton button = children.get(i);
            button.value4 = index;
            // Checked when the main index or any of the extra indices matches
            boolean isSelected = spec.index == selection;
            // For example, a spec with index 3 and indices {5, 7} is checked when the selection is
            // 7.
            if (!isSelected && spec.indices != null) {
                for (int j = 0; j < spec.indices.length; j++) {
                    if (spec.indices[j] == selection) {
                        isSelected = true;
                        break;
                    }
                }
            }
            button.setChecked(isSelected);
        }
    }

    @Override
    public void dataChanged(Object source, Object oldValue, Object newValue) {
        updateSelection();
    }

    static final class ButtonFactory implements ControlFactory {
        private final ItemSpec spec;

        ButtonFactory(ItemSpec spec) {
            this.spec = spec;
        }


        @Override
        public final Label create(ActivityNavigator navigator, String name) {
            // A defaultPage of -1 gives a plain Label. Any other value is passed to a
            // CenteredLabel.
            if (spec.defaultPage != -1) {
                return new CenteredLabel(navigator, name, spec.defaultPage);
            } else {
                return new Label(navigator, name, 0, 0);
            }
        }
    }

    final class UpdateTask extends MainThreadTask {
        private final ItemSpec[] items;
        private final ClickListener listener;

        UpdateTask(ItemSpec[] items, ClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public final void doWork() {
            // Buttons are rebuilt on every update so that labels, bindings and factories follow
            // the current specs even when the count stays the same.
            boolean requiresUpdate = true;
            if (requiresUpdate) {
                // Old buttons are disposed before the clear, so none is dropped without releasing
                // its resources.
                for (ValueButton button : children) {
                    button.dispose();
                }
                children.clear();
                for (ItemSpec current : items) {
                    ValueButton o = new ValueButton(navigator, "", Component.theme.normalState,
                            new ButtonFactory(current));
                    if (current.label != null) {
                        o.setLabelText(current.label);
                    } else {
                        o.bindLabel(current.labelProperty);
                    }
                    // The listener is the ItemList given in setSpecs, so clicks reach onClick,
                    // including a subclass override.
                    o.clickListener = listener;
                    addChild(o);
                }
            }
            updateSelection();
            // Lays out again only when the list already has a size. Otherwise the first layout
            // arranges the new buttons.
            if (width > 0 && height > 0 && requiresUpdate) showOff();
        }
    }
}
