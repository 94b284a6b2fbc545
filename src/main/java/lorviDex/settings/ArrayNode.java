package lorviDex.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A list entry of a Settings tree. Plain values are kept as strings; groups as Settings.
 */
public class ArrayNode extends Node {
    public final List<Settings> items = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public final void add(Settings item) {
        items.add(item);
    }

    public final void add(String value) {
        strings.add(value);
    }
}
