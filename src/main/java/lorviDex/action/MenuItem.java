package lorviDex.action;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an action's parameter tree. An item with a key stores the value of the child the
 * user picks under that key; type 1 is a nested choice, 2 an on/off option, 3 a text option.
 */
public class MenuItem {
    public String label;
    public String key;
    public String path;
    public String queryValue;
    public String idKey;
    public Integer value;
    public int index;
    public int type;
    public int group;
    public int mode;
    public int level;
    public int flag;
    public int indent;
    public int defaultValue;
    public boolean expandable;
    public boolean expanded;
    public boolean grouped;
    public boolean visible = true;
    public final List<MenuItem> children = new ArrayList<>();

    public MenuItem(String label, String key, int defaultValue, int type) {
        this.label = label;
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public static MenuItem create() {
        return new MenuItem(null, null, 0, 1);
    }

    public static MenuItem create(String label) {
        return new MenuItem(label, null, 0, 1);
    }

    public static MenuItem create(String label, String key) {
        return new MenuItem(label, key, 0, 1);
    }

    public static MenuItem root() {
        return create();
    }

    public final MenuItem addChild(MenuItem child) {
        children.add(child);
        return this;
    }

    public final MenuItem addChildren(List<MenuItem> items) {
        children.addAll(items);
        return this;
    }

    public final MenuItem setChildren(List<MenuItem> items) {
        children.clear();
        children.addAll(items);
        return this;
    }

    public final MenuItem setValue(int value) {
        this.value = value;
        return this;
    }

    public final MenuItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void expand() {
        expanded = true;
    }

    /**
     * This item or the first item below it with the key, depth first; null if none.
     */
    public final MenuItem findByKey(String key) {
        if (key.equals(this.key)) return this;
        for (MenuItem child : children) {
            MenuItem found = child.findByKey(key);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The label of the item below (or at) this one whose path is the given one, prefixed by the
     * labels on the way down; null if none.
     */
    public final String resolvePath(String path) {
        if (path.equals(this.path)) return label;
        for (MenuItem child : children) {
            String name = child.resolvePath(path);
            if (name != null) return label == null ? name : label + " " + name;
        }
        return null;
    }

    /**
     * The label of the item at or below this one whose query value is the given one; null if none.
     */
    public final String valueFor(String query) {
        if (query.equals(queryValue)) return label;
        for (MenuItem child : children) {
            String name = child.valueFor(query);
            if (name != null) return name;
        }
        return null;
    }
}
