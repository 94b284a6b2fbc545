/*
 * Maps positions to table slots, picking the nearest slot in both directions.
 */
package lorviDex.converter;

import static lorviDex.signal.NearestIndex.nearestIndex;
import static lorviDex.util3.Formats.formatDecimal;

/**
 * A converter that maps values from a lookup table.
 */
public class TableConverter extends LabelledConverter {

    public float[] table;
    protected float maxIndex;

    public TableConverter(float[] table) {
        // The base step is one slot: a 5-entry table gives 0.25, and a 1-entry table divides by
        // zero.
        super(1.0f / (table.length - 1));
        this.table = table;
        this.maxIndex = table.length - 1;
    }

    @Override
    public final float getStep() {
        // Depends only on the table length: 8 entries give 4 / 8 + 1.3 = 1.8. It is separate from
        // the step field.
        return 4.0f / table.length + 1.3f;
    }

    @Override
    public final float toRaw(float value) {
        // toRaw and toPosition are the same as toValue and toNormalized here.
        return toValue(value);
    }

    @Override
    public final float toPosition(float value) {
        return toNormalized(value);
    }

    @Override
    public float toNormalized(float value) {
        return nearestIndex(table, value) / maxIndex;
    }

    @Override
    public final float toValue(float normalized) {
        // Example: with 5 entries, 0.6 * 4 = 2.4 rounds to 2 and returns table[2]. Positions
        // outside 0..1 clamp to the first or last entry.
        return table[Math.round(Math.min(maxIndex, Math.max(0, normalized * maxIndex)))];
    }

    @Override
    public final String formatWithUnit(float normalized) {
        return formatNumber(normalized);
    }

    @Override
    public String formatNumber(float normalized) {
        return formatDecimal(toValue(normalized), 1, false);
    }
}
