/*
 * Expander model that installs its own dB curve and binds three slots: a threshold range on slot
 * 0, a ratio curve on slot 1 whose 999 entry displays as infinity, and a toggle on slot 2. The
 * range and the slot-1 ratio form the bands.
 */
package lorviDex.dynamics5;

import lorviDex.converter.LabelledConverter;
import lorviDex.dynamics6.ThresholdDbRangeParam;
import lorviDex.converter.DbConverter;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.property.Property;

public final class ExpanderModel extends ModelBase {
    public final Property<Float> range;
    public final Property<Float> threshold;
    public final Property<Boolean>bypass;
    /**
     * Piecewise dB curve built from four contiguous segments that together span -40 to 0.
     */
    public static final class DbCurve extends PiecewiseConverter implements DbConverter {
        public DbCurve() {
            super(new Segment[]{new Segment(-40, -20, 10), new Segment(-20, -10, 5), new Segment(-10, -6, 2), new Segment(-6, 0, 1)});
        }

        @Override
        public final float toDb(float value) {
            // Scales the input by 20/14 and inverts it before the lookup: 0.7 gives 1 - 0.7*20/14
            // = 0, and 0 gives 1.
            return toValue(1 - value * -20 / -14);
        }

        @Override
        public final String formatNumber(float value) {
            return null;
        }

        @Override
        public final String formatWithUnit(float value) {
            return null;
        }
    }


    public ExpanderModel(DynamicsPlugin owner) {
        super(owner);
        dbConverter = new DbCurve();
        range = owner.gainParams[0].createParam(new ThresholdDbRangeParam());
        LabelledConverter ratioCurve = new ExpanderRatioCurve(this, new float[]{1.1f, 1.2f, 1.5f, 2.0f , 3f, 4, 5, 7, 10, 50, 999, -5, -3, -2, -1});
        ratioCurve.label = "Ratio";
        threshold = owner.gainParams[1].createParam(ratioCurve);
        bypass = owner.gainParams[2].createToggle(null, 0, 1);
    }

    @Override
    public final Property<Float> getPan() {
        return range;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[]{range, threshold};
    }
}
