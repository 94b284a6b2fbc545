/*
 * Converter over 0 to 255 in steps of 1, owned by a LevelControl, whose raw and position mappings
 * defer to the inherited toValue and toNormalized conversions.
 */
package lorviDex.channel5;

import lorviDex.converter.UnitConverter;

final class ByteRange extends UnitConverter {
    final LevelControl owner;

    ByteRange(LevelControl owner, String label) {
        super(0.0f, 255.0f, 1.0f, 0, label);
        this.owner = owner;
    }

    @Override
    public final float toRaw(float value) {
        return toValue(value);
    }

    @Override
    public final float toPosition(float value) {
        return toNormalized(value);
    }
}
