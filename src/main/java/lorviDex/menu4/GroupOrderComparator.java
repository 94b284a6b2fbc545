/*
 * Orders menu groups by ascending sortOrder. Because Collections.sort is stable, groups with equal
 * orders keep their input order.
 */
package lorviDex.menu4;

import java.util.Comparator;

public final class GroupOrderComparator implements Comparator {
    final ContextMenu menu;

    public GroupOrderComparator(ContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public final int compare(Object first, Object second) {
        MenuGroup firstGroup = (MenuGroup) first;
        MenuGroup secondGroup = (MenuGroup) second;
        return Integer.compare(firstGroup.sortOrder, secondGroup.sortOrder);
    }
}
