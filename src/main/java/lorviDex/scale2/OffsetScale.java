/*
 * Stores lookup-table values as raw numbers: each value plus the offset is scaled by 16 and biased
 * by 32768.
 */
package lorviDex.scale2;

import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;

public final class OffsetScale extends LookupConverter {

    private final int offset;

    public OffsetScale(String name, LookupEntry[] entries, int offset) {
        super(name, entries);
        this.offset = offset;
    }

    @Override
    public final float toRaw(float position) {
        float value = super.toRaw(position);
        // For lookup value 3 and offset 2, (3 + 2) << 4 = 80 gives 32848; in toPosition, >> 4
        // floors any remainder below 16.
        int fixed = (Math.round(value) + offset) << 4;
        value = fixed + 32768;
        return value;
    }

    @Override
    public final float toPosition(float raw) {
        int value = Math.round(raw) - 32768;
        value = (value >> 4) - offset;
        return super.toPosition(value);
    }
}
