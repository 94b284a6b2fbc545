/*
 * Converts Q settings by snapping to a fixed table, each table index sitting at an evenly spaced
 * position from 0 to 1. toValue rounds a position to the nearest index and toNormalized finds the
 * nearest table entry; raw values are 100 times the Q value.
 */
package lorviDex.dynamics9;

import lorviDex.converter.BaseConverter;
import lorviDex.scale.ScaledConverter;
import lorviDex.util3.Formats;
import lorviDex.signal.NearestIndex;

public final class QParam  extends ScaledConverter {

    public final static float[] shortQValues = {0.30F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1F, 1.2F, 1.4F, 1.6F, 1.8F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F, 4.5F, 5.0F, 5.5F, 6.0F};

    /**
     * The first 21 entries match shortQValues; four higher values follow.
     */
    public final static float[] longQValues = {0.30F, 0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1F, 1.2F, 1.4F, 1.6F, 1.8F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F, 4.5F, 5.0F, 5.5F, 6.0F, 6.3F, 6.9F, 7.7F, 8.7F};

    private final float[] values;

    public QParam(float[] qvalues) {
        super(1f/qvalues.length);
        values = qvalues;
    }

    @Override
    public final float toRaw(float position) {
        return toValue(position) * 100;
    }

    @Override
    public final float toPosition(float value) {
        // Raw 100 becomes 1.0; with the short table that is index 7, so the position is 7/20 =
        // 0.35.
        float position = value / 100;
        return toNormalized(position);
    }

    @Override
    public final float toNormalized(float value) {
        int match = NearestIndex.nearestIndex(values,value);
        float result = (float) match / (float) (values.length -1);
        return result;
    }

    @Override
    public final float  toValue(float position) {
        int index = toIndex(position);
        return values[index];
    }

    @Override
    public final String formatWithUnit(float normalized) {
        return formatNumber(normalized);
    }

    @Override
    public final String formatNumber(float normalized) {
        int index = toIndex(normalized);
        return Formats.formatDecimal(values[index], 1, false);
    }

    private int toIndex(float position) {
        return Math.round(position * (values.length - 1f));
    }

    @Override
    public final float normalizedValue(float scale, float position) {
        scale = 1f - scale;
        scale *= 0.75f;
        // The offset is (1 - scale) * 0.75: scale 1 leaves the position alone, scale 0.6 adds 0.3,
        // so position 0.2 becomes 0.5; results are clamped to 0..1.
        return BaseConverter.clamp01(position + scale);
    }

    @Override
    public final String getLabel() {
        return "Q";
    }

}
