/*
 * Maps positions onto a fixed table of 25 Q values, built once in the static block from
 * MathUtils.bandwidthFactor. Display values come from the table index nearest the position. Raw
 * values are one-based indices counted from the opposite end, so raw 1 is position 1 and raw 25 is
 * position 0. toRaw and toPosition are inverses through indexFor.
 */
package lorviDex.scale2;

import lorviDex.scale.ScaledConverter;
import lorviDex.signal.MathUtils;
import lorviDex.signal.NearestIndex;
import lorviDex.util3.Formats;

public class QScale extends ScaledConverter
{
    /**
     * Filled once when the class loads; the constructor's step, toNormalized and indexFor all
     * depend on its length.
     */
    public static final float[] qTable;

    public QScale() {
        super(1.0f / QScale.qTable.length);
    }

    @Override
    public float toRaw(final float position) {
        // Position 1 gives index 0 and raw 1, and position 0 gives index 24 and raw 25.
        return indexFor(1.0f - position) + 1;
    }

    @Override
    public float toPosition(final float raw) {
        float v = raw - 1.0f;
        // Raw values below 1 clamp to position 1; raw 13 gives 1 - 12/24 = 0.5.
        v = 1.0f - ((v < 0.0f) ? 0.0f : v) / (QScale.qTable.length - 1);
        return v;
    }

    @Override
    public final float toNormalized(final float value) {
        // Takes the index that NearestIndex reports for the value within the table, scaled over
        // 24, so values between entries resolve to a single index.
        final float nearestIndex = (float) NearestIndex.nearestIndex(QScale.qTable, value);
        return nearestIndex / (QScale.qTable.length - 1);
    }

    @Override
    public final float toValue(final float position) {
        return QScale.qTable[indexFor(position)];
    }

    @Override
    public final String formatWithUnit(final float position) {
        return this.formatNumber(position);
    }

    @Override
    public final String formatNumber(final float position) {
        final float value = this.toValue(position);
        return Formats.formatDecimal(value, 1, false);
    }

    private static int indexFor(final float value) {
        final int max = QScale.qTable.length - 1;
        // Rounds to one of 25 indices and clamps, so positions outside 0 to 1 land on the ends;
        // position 0.5 gives index 12.
        return Math.max(0, Math.min(max, Math.round(value * max)));
    }

    @Override
    public final String getLabel() {
        return "Q";
    }

    static {
        qTable = new float[] { (float)MathUtils.bandwidthFactor(0.1111111119389534), (float)MathUtils.bandwidthFactor(0.12999999523162842), (float)MathUtils.bandwidthFactor(0.1666666716337204), (float)MathUtils.bandwidthFactor(0.20000000298023224), (float)MathUtils.bandwidthFactor(0.25), (float)MathUtils.bandwidthFactor(0.30000001192092896), (float)MathUtils.bandwidthFactor(0.3333333432674408), (float)MathUtils.bandwidthFactor(0.4000000059604645), (float)MathUtils.bandwidthFactor(0.44999998807907104), (float)MathUtils.bandwidthFactor(0.5), (float)MathUtils.bandwidthFactor(0.550000011920929), (float)MathUtils.bandwidthFactor(0.6000000238418579), (float)MathUtils.bandwidthFactor(0.6666666865348816), (float)MathUtils.bandwidthFactor(0.699999988079071), (float)MathUtils.bandwidthFactor(0.75), (float)MathUtils.bandwidthFactor(0.800000011920929), (float)MathUtils.bandwidthFactor(0.8500000238418579), (float)MathUtils.bandwidthFactor(0.8999999761581421), (float)MathUtils.bandwidthFactor(0.949999988079071), (float)MathUtils.bandwidthFactor(1.0), (float)MathUtils.bandwidthFactor(1.100000023841858), (float)MathUtils.bandwidthFactor(1.2000000476837158), (float)MathUtils.bandwidthFactor(1.2999999523162842), (float)MathUtils.bandwidthFactor(1.399999976158142), (float)MathUtils.bandwidthFactor(1.5) };
    }
}
