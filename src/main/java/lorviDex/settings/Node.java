package lorviDex.settings;

/**
 * An entry of a Settings tree: either a Settings group or an ArrayNode of values.
 */
public abstract class Node {
}
