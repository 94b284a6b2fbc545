package lorviDex.settings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A settings group: named child groups, lists and values. A plain value is stored as a one-string
 * ArrayNode, so a getter of the wrong type or a missing key gives the default.
 */
public class Settings extends Node {
    public final Map<String, Node> nodes = new LinkedHashMap<>();

    public final void put(String key, Node node) {
        nodes.put(key, node);
    }

    public final void put(String key, String value) {
        ArrayNode node = new ArrayNode();
        node.add(value);
        nodes.put(key, node);
    }

    public final void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public final void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public final void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public final void putInt(String key, int value) {
        put(key, value);
    }

    public final void putFloat(String key, float value) {
        put(key, value);
    }

    public final void putString(String key, String value) {
        put(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public final void putChild(String key, Settings child) {
        nodes.put(key, child);
    }

    public final void putList(String key, ArrayNode list) {
        nodes.put(key, list);
    }

    public final void remove(String key) {
        nodes.remove(key);
    }

    private String value(String key) {
        Node node = nodes.get(key);
        if (node instanceof ArrayNode && ((ArrayNode) node).strings.size() == 1) {
            return ((ArrayNode) node).strings.get(0);
        }
        return null;
    }

    public final String get(String key, String fallback) {
        String v = value(key);
        return v != null ? v : fallback;
    }

    public final int get(String key, int fallback) {
        String v = value(key);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public final float get(String key, float fallback) {
        String v = value(key);
        if (v == null) return fallback;
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public final boolean get(String key, boolean fallback) {
        String v = value(key);
        if ("true".equals(v)) return true;
        if ("false".equals(v)) return false;
        return fallback;
    }

    public final int getInt(String key, int fallback) {
        return get(key, fallback);
    }

    public final float getFloat(String key, float fallback) {
        return get(key, fallback);
    }

    public final String getString(String key, String fallback) {
        return get(key, fallback);
    }

    public final boolean getBoolean(String key, boolean fallback) {
        return get(key, fallback);
    }

    /**
     * Null when the key holds no group.
     */
    public final Settings getChild(String key) {
        Node node = nodes.get(key);
        return node instanceof Settings ? (Settings) node : null;
    }

    /**
     * The groups listed under the key, or null when the key holds no list.
     */
    public final List<Settings> getList(String key) {
        Node node = nodes.get(key);
        return node instanceof ArrayNode ? ((ArrayNode) node).items : null;
    }
}
