/*
 * Shows a MenuItem tree as side-by-side selectable columns, one per depth level, each driven by an
 * Integer selector property. The constructor counts the levels and creates one selector per level,
 * each with its own listener. It then restores the saved path from Settings, builds the columns,
 * and sets every selector again with a null source so the listeners fill the dependent columns.
 * When a selector changes from outside, its listener walks the chosen path from the root, stores
 * the choice under the parent's key in Settings, and refills the next column, resetting it to
 * index 0.
 */
package lorviDex.levels;

import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.on.SelectableItemList;
import lorviDex.action.MenuItem;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceTree extends SimpleContainer {

    final List<SelectableItemList> levelLists = new ArrayList<>();
    final List<Property<Integer>> selectors = new ArrayList<>();
    final Settings settings;
    final MenuItem root;

    public ChoiceTree(ActivityNavigator navigator, Settings levelsColor, MenuItem c) {
        super(navigator);
        this.position.height = -1;
        this.position.width = Layout.unitWidth;
        this.settings = levelsColor;
        this.root = c;
        createSelectors(c);
        selectPath(c, 0);
        buildColumns(c, 0);
        // The values are captured before any are set again, because setting level i makes its
        // listener reset level i+1 to 0; the loop then puts the restored value back on the next
        // pass.
        List<Integer> values = new ArrayList<>();
        for (Property<Integer> s : selectors) {
            values.add(s.getValue());
        }
        for (int i = 0; i < values.size(); i++) {
            // A null source, unlike this, lets ChoiceListener run, so each column below is filled
            // from the restored selection.
            selectors.get(i).setValue(values.get(i), null);
        }
    }

    private void createSelectors(MenuItem root) {
        // The number of selectors equals the deepest leaf's depth, for example root → A → B gives
        // 2, one per level that has children.
        int levels = computeDepth(root, 0);
        for (int i = 0; i < levels; i++) {
            Property<Integer> selector = BaseProperty.createValue(0);
            selector.addListener(new ChoiceListener(i));
            selectors.add(selector);
        }
    }

    /**
     * Returns the greatest depth reached below parent, counting parent as level; a node with no
     * children returns level itself.
     */
    private int computeDepth(MenuItem parent, int level) {
        int result = level;
        for (MenuItem c : parent.children) {
            result = Math.max(computeDepth(c, level + 1), result);
        }
        return result;
    }

    /**
     * Restores saved choices into the selectors and returns whether a selection was made under
     * this node; a leaf returns false. Selectors are set with this as source so their listeners
     * ignore the change.
     */
    private boolean selectPath(MenuItem root, int depth) {
        if (root.children.size() == 0) {
            return false;
        }
        Property<Integer> selector = selectors.get(depth);
        String value = root.key;
        if (value == null) {
            int result = -1;
            int ptr = 0;
            for (MenuItem item : root.children) {
                // Without a key, every child is tried and the last one whose subtree restores a
                // path wins, because the loop does not break.
                if (selectPath(item, depth + 1)) {
                    result = ptr;
                }
                ptr++;
            }
            if (result != -1) {
                selector.setValue(result, this);
            }
            return result != -1;
        } else {
            int result = -1;
            int ptr = 0;
            for (MenuItem item : root.children) {
                if (item.value == null) {
                    if (selectPath(item, depth + 1)) {
                        result = ptr;
                        break;
                    }
                } else {
                    String id = String.valueOf(item.value);
                    String savedId = settings.getString(value, null);
                    // With no saved value, the first valued child is chosen; otherwise the child
                    // whose value string equals the saved string is chosen. An unvalued child is
                    // chosen only if its own subtree restores something.
                    if (savedId == null || id.equals(savedId)) {
                        result = ptr;
                        break;
                    }
                }
                ptr++;
            }
            if (result != -1) {
                selector.setValue(result, this);
                selectPath(root.children.get(result), depth + 1);
            }
            return result != -1;
        }
    }

    private void buildColumns(MenuItem root, int depth) {
        if (root.children.size() == 0) {
            return;
        }
        // Only the first node reached at each depth in preorder creates that depth's column, so
        // the initial items come from that node's children.
        if (depth >= levelLists.size()) {
            SelectableItemList column = new SelectableItemList(navigator);
            for (MenuItem item : root.children) {
                column.addItem(item.label);
            }
            levelLists.add(column);
            addChild(column);
            column.setSelectionModel(selectors.get(depth));
        }
        for (MenuItem child : root.children) {
            buildColumns(child, depth + 1);
        }
    }

    @Override
    public final void showOff() {
        // Lays out the columns in depth order within this container's bounds.
        LinearLayout layout = new SpreadLayout(2, Layout.gap);
        layout.crossAlign = 1;
        for (Component l : levelLists) {
            layout.addChild(l);
        }
        layout.asLayout();
        layout.onBounds(x, y, width, height);
    }

    /**
     * Reacts to a change of the selector at one depth by updating Settings and refilling the
     * column below it.
     */
    private final class ChoiceListener implements ChangeListener {

        private final int depth;

        ChoiceListener(int i) {
            this.depth = i;
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            Integer newV = (Integer) data;
            // changes made by the tree itself are not propagated again
            if (source == ChoiceTree.this) {
                return;
            }
            int sel = depth;
            int selection = newV;
            MenuItem current = root;
            if (sel > 0) {
                // Follows the earlier levels' selections to find the parent of this column. If a
                // stored index is past the end, that column is cleared and the walk stops at the
                // last valid node.
                for (int i = 0; i < sel; i++) {
                    int v = selectors.get(i).getValue();
                    if (v >= current.children.size()) {
                        SelectableItemList lst = levelLists.get(i);
                        lst.clearItems();
                        break;
                    } else {
                        current = current.children.get(v);
                    }
                }
            }
            MenuItem selected = null;
            // An out-of-range selection, for example in an emptied column, stores nothing and
            // leaves selected null, so the next column is left empty.
            if (selection < current.children.size()) {
                selected = current.children.get(selection);
                if (current.key != null) {
                    settings.put(current.key, selected.value);
                }
            }
            int depth2 = sel + 1;
            // The last column has nothing below it to refill.
            if (depth2 != levelLists.size()) {
                SelectableItemList list = levelLists.get(depth2);
                list.clearItems();
                if (selected != null) {
                    for (MenuItem i : selected.children) {
                        list.addItem(i.label);
                    }
                }
                // Resetting to 0 with a null source fires the next listener, so the refill
                // cascades down. For example, choosing index 2 at depth 0 fills column 1 with
                // root.children[2]'s children, and that in turn fills column 2.
                selectors.get(depth2).setValue(0, null);
            }
        }
    }
}
