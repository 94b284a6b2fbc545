/*
 * A panel with one button per child of a group. Clicking an entry that has children opens a nested
 * SubMenu with the same listener and dismisses this panel. Clicking any other entry dismisses the
 * panel and passes that entry's command to the listener.
 */
package lorviDex.menu4;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.ui2.ButtonListPanel;

import java.util.Arrays;
import java.util.List;

public final class SubMenu extends ButtonListPanel {
    private final List<MenuGroup> items;

    public SubMenu(ActivityNavigator navigator, MenuGroup group, ClickListener listener) {
        super(navigator, group.label, listener);
        this.items = group.children;
        for (MenuGroup child : group.children) {
            this.buttonList.appendItem(new MenuSection(navigator, child));
        }
    }

    public static SubMenu createSubMenu(ActivityNavigator navigator, String title, MenuGroup[] groups,
                                        ClickListener listener) {
        // The given groups are wrapped under a label-only root, which has command 0.
        MenuGroup root = new MenuGroup(title);
        root.children.addAll(Arrays.asList(groups));
        return new SubMenu(navigator, root, listener);
    }

    @Override
    public final void onClick(int index) {
        // The index matches items because the constructor appended one button per child in list
        // order.
        MenuGroup selected = this.items.get(index);
        if (selected.children.size() > 0) {
            new SubMenu(this.navigator, selected, this.clickListener).attachRows();
            this.dismiss();
            return;
        }
        this.dismiss();
        this.clickListener.onClick(selected.command);
    }
}
