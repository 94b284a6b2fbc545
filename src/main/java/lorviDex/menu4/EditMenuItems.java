/*
 * Adds the editor's fixed command entries to a menu group. Each is added as a child with its own
 * command, label and parentIndex, and with sortOrder 0, so none of them count as hidden rows.
 */
package lorviDex.menu4;

public final class EditMenuItems {
    public static void addMuteGroups(MenuGroup group) {
        group.addEntry(3, "Mutegroups", 2, 0);
    }

    public static void addCopy(MenuGroup group) {
        group.addEntry(47, "Copy", 40, 0);
    }

    public static void addPaste(MenuGroup group) {
        group.addEntry(1, "Paste", 41, 0);
    }

    public static void addReset(MenuGroup group) {
        group.addEntry(17, "Reset", 5, 0);
    }

    public static void addPrevious(MenuGroup group) {
        group.addEntry(12, "Previous", 6, 0);
    }

    public static void addNext(MenuGroup group) {
        group.addEntry(11, "Next", 7, 0);
    }
}
