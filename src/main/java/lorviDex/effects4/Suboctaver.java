/*
 * Creates three controls for a suboctave effect, a LOW/MID/HIGH range choice and two octave
 * levels, from raw parameter slots 0 to 2 and returns them from getSeries in that order.
 */
package lorviDex.effects4;

import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class Suboctaver extends BaseReverbModule {

    public Suboctaver(ReverbEffect display) {
        super(display);

        range= display.rawParams[0].createScaledChoice(new String[] { "LOW", "MID", "HIGH" }, "RANGE", 0);
        // Both octave levels reuse DelayReverb.PercentParam, so they take whatever settings that
        // class fixes, with only the label supplied here.
        octave1= display.rawParams[1].createParam(new DelayReverb.PercentParam("OCTAVE 1"));
        octave2= display.rawParams[2].createParam(new DelayReverb.PercentParam("OCTAVE 2"));
    }

    private final Property<Float> range;
    private final Property<Float> octave1;
    private final Property<Float> octave2;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] { range, octave1, octave2 };
    }

    @Override public final String getId() {
        return "Suboctaver";
    }

    @Override public final String getLabel() {
        return "Misc";
    }

    @Override public final String getNote() {
        return "wing_fx_sub_sm";
    }
}
