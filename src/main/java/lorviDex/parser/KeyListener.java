package lorviDex.parser;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests one node path and hands the items of each reply to its parser. Registered under
 * "/node" plus the path.
 */
public class KeyListener implements Property<String> {
    private final String path;
    private final ItemParser handler;

    public KeyListener(String path, ItemParser handler) {
        this.path = path.startsWith("/") ? path : "/" + path;
        this.handler = handler;
    }

    @Override
    public String getName() {
        return "/node" + path;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value, Object data) {
    }

    @Override
    public void setValue(String value, Object data, Property<String> source) {
    }

    @Override
    public void addListener(ChangeListener<String> listener) {
    }

    @Override
    public void removeListener(ChangeListener<String> listener) {
    }

    @Override
    public void notifyListeners(Object data, Property<String> source) {
    }

    @Override
    public BaseConverter getConverter2() {
        return null;
    }

    @Override
    public InputValidator[] getOptions() {
        return null;
    }

    @Override
    public void clearListeners() {
    }

    @Override
    public byte[] serialize() {
        return ArgCodec.encodeStringValue("/node", path.substring(1));
    }

    @Override
    public void onChannelAdded(NamedValue value) {
        List<String> items = split((String) value.value);
        for (int i = 1; i < items.size(); i++) {
            handler.itemParsed(i, items.get(i));
        }
    }

    /**
     * Splits a reply at blanks; a quoted item keeps its blanks and loses its quotes.
     */
    static List<String> split(String text) {
        List<String> items = new ArrayList<>();
        StringBuilder item = new StringBuilder();
        boolean quoted = false, open = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                open = true;
            } else if (!quoted && Character.isWhitespace(c)) {
                if (open) items.add(item.toString());
                item.setLength(0);
                open = false;
            } else {
                item.append(c);
                open = true;
            }
        }
        if (open) items.add(item.toString());
        return items;
    }

    /**
     * The path of a node reply: its first item, with a leading slash.
     */
    public static String toNodePath(String reply) {
        String first = split(reply).get(0);
        return first.startsWith("/") ? first : "/" + first;
    }

    public static boolean parseBoolean(String value) {
        return value.equals("ON");
    }

    public static boolean parseFlag(String value) {
        return parseBoolean(value);
    }

    /**
     * A level in dB; "-oo" is the fader's bottom, -90 dB.
     */
    public static float parseLevel(String value) {
        if (value.equals("-oo")) return -90f;
        return Float.parseFloat(value);
    }

    public static float parseFloat(String value) {
        return Float.parseFloat(value);
    }

    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * An integer written in decimal, as "%" followed by bits, or as "0x" followed by hex digits.
     */
    public static int parseInteger(String value) {
        if (value.startsWith("%")) return (int) Long.parseLong(value.substring(1), 2);
        if (value.startsWith("0x")) return (int) Long.parseLong(value.substring(2), 16);
        return Integer.parseInt(value);
    }

    public static int parseKey(String value) {
        return parseInteger(value);
    }
}
