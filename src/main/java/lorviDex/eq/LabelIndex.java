/*
 * Immutable label paired with an index. toString returns only the label, so lists of these show
 * just the text.
 */
package lorviDex.eq;

public final class LabelIndex {
    public final String label;
    public final int index;

    public LabelIndex(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override public final String toString() {
        return label;
    }
}
