package lorviDex.parser;

/**
 * Receives the items of a node reply, numbered from 1 (item 0 is the node path).
 */
public interface ItemParser {
    void itemParsed(int index, String value);
}
