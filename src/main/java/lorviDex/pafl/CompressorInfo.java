/*
 * Supplies fixed display strings for a compressor type, picking the suffix by a numeric variant.
 */
package lorviDex.pafl;

import lorviDex.lb.CompressorType;

public final class CompressorInfo extends CompressorType {
    @Override
    public final String getLabel() {
        return "PAFL follow";
    }

    @Override
    public final String getSuffix(final int compType) {
        // Variant 0 gives the long suffix and 1 the short one; any other value returns an empty
        // string.
        switch (compType) {
            case 0: return "Compressor";
            case 1: return "Comp";
        }
        return "";
    }

    @Override
    public final String getDescription() {
        return "PAFL";
    }
}
