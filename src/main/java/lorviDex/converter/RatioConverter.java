/*
 * Maps normalized positions to entries of a ratio table and prints them as "n:1" or "Inf.".
 */
package lorviDex.converter;

import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;

import static lorviDex.signal.NearestIndex.nearestIndex;
import static lorviDex.util3.Formats.formatDecimal;

/**
 * A converter for ratio values.
 */
public class RatioConverter extends LookupConverter {

    public float[] table;

    /**
     * Labels become the lookup entries, and values is the numeric table indexed by position.
     */
    public RatioConverter(String[] labels, float[] values) {
        super("Ratio", LookupEntry.fromLabels(labels));
        this.table = values;
    }

    @Override
    public float toNormalized(float value) {
        // Takes the index of the table entry nearest to value and divides it by the inherited
        // scale.
        return nearestIndex(table, value) / scale;
    }

    @Override
    public float toValue(float normalized) {
        // Clamps normalized * scale to 0..scale and rounds the result to a table index.
        return table[Math.round(Math.min(scale, Math.max(0, normalized * scale)))];
    }

    @Override
    public String formatWithUnit(float normalized) {
        float value = toValue(normalized);
        // Values above 100 print as "Inf."; any other value prints with one decimal followed by
        // ":1".
        return value > 100f ? "Inf." : formatDecimal(value, 1, false) + ":1";
    }

    @Override
    public String getLabel() {
        return "Ratio";
    }
}
