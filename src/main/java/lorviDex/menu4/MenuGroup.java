/*
 * A tree node for menu entries. Each group holds a command, a label, a parentIndex that row
 * captions are built from, a sortOrder used to order and hide rows, a checked flag, and an ordered
 * list of child groups. addEntry and addChildEntry each append a new child and return it, so
 * entries can be nested further.
 */
package lorviDex.menu4;

import java.util.ArrayList;
import java.util.List;

public final class MenuGroup {
    public final List<MenuGroup> children;
    public final int command;
    public final int sortOrder;
    public final int parentIndex;
    public boolean checked;
    public final String label;

    public MenuGroup(int command, String label, int parentIndex, int sortOrder) {
        this.checked = false;
        this.children = new ArrayList<>();
        this.command = command;
        this.label = label;
        this.sortOrder = sortOrder;
        this.parentIndex = parentIndex;
    }

    public MenuGroup(String label) {
        // A label-only group gets command 0, sortOrder 1 and no parentIndex (-1).
        this(0, label, -1, 1);
    }

    public MenuGroup() {
        // An empty group gets command -1 and a null label, so toString returns null.
        this(-1, null, -1, 1);
    }

    /**
     * Creates a child node and adds it to this group
     */
    public final MenuGroup addEntry(int command, String label, int parentIndex, int sortOrder) {
        MenuGroup child = new MenuGroup(command, label, parentIndex, sortOrder);
        this.children.add(child);
        return child;
    }

    /**
     * Creates a child node without a command and adds it to this group
     */
    public final MenuGroup addChildEntry(String label, int parentIndex) {
        MenuGroup child = new MenuGroup(-1, label, parentIndex, 0);
        this.children.add(child);
        return child;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @interface MenuMarker {

    }
}
