/*
 * Piecewise converter whose raw values are ten times the converted value; unlike the gain
 * converters, toRaw does not round, so fractional raw values pass through.
 */
package lorviDex.dynamics9;

import lorviDex.converter.PiecewiseConverter;

public abstract class ScaledParam extends PiecewiseConverter {

   public ScaledParam(Segment[] segments) {
      super(segments);
    }

    @Override
    public float toPosition(float value) {
        float temp  = value / 10f;
        return toNormalized(temp);
    }

    @Override
    public float toRaw(float position) {
        float temp = toValue(position)  * 10;
        return temp;
    }

}
