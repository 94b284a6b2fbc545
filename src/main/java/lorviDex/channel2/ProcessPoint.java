/*
 * Labelled lookup entry for a signal-path point, created only through the static factory from a
 * node code and an index.
 */
package lorviDex.channel2;

import lorviDex.lookup.LookupEntry;

public final class ProcessPoint extends LookupEntry {

    private ProcessPoint(String label, int value, int index) {
        super(label, value, index);
    }

    /**
     * Codes 0, 3, 4, 5 and 6 get their own labels, and any other code, such as 1, 2 or a negative
     * one, gets "Pre EQ". The code is kept as the value, so fromIndex(7, 2) gives "Pre EQ" with
     * value 7 and index 2.
     */
    public static ProcessPoint fromIndex(final int node, int index) {
        return switch (node) {
            case 0 -> new ProcessPoint("IN", node, index);
            case 3 -> new ProcessPoint("Post EQ", node, index);
            case 4 -> new ProcessPoint("Pre Fader", node, index);
            case 5 -> new ProcessPoint("Post Fader", node, index);
            case 6 -> new ProcessPoint("Group", node, index);
            default -> new ProcessPoint("Pre EQ", node, index);
        };
    }

    /**
     * The arguments go to the constructor in the order name, value, index, matching fromIndex's
     * label, value, index.
     */
    public final ProcessPoint copy() {
        return new ProcessPoint(value, key, code);
    }
}
