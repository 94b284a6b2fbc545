/*
 * Creates the four controls of a tape delay (time, sustain, drive and wow/flutter) from raw
 * parameter slots 0 to 3 and returns them from getSeries in that slot order. As in StereoDelay,
 * the time converter is marked hidden before the slot's factory builds the property from it.
 */
package lorviDex.effects4;

import lorviDex.converter.LabelledConverter;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.params.ParamFactory;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class TapeDelay extends BaseReverbModule {

    public TapeDelay(ReverbEffect display) {
        super(display);

        ParamFactory timeSlot = display.rawParams[0];
        // The time arguments, 60 to 650, are narrower than the 1 to 3000 used by StereoDelay, so
        // the two delays keep separate time converters.
        LabelledConverter timeParam = new NamedLinearParam("TIME", 60F, 650F, 1F, " ms", 0, 0F);
        timeParam.hidden = true;
        time= timeSlot.createParam(timeParam);

        sustain= display.rawParams[1].createParam(new DelayReverb.PercentParam("SUSTAIN"));
        drive= display.rawParams[2].createParam(new DelayReverb.PercentParam("DRIVE"));

        wowFlutter= display.rawParams[3].createParam(new DelayReverb.PercentParam("WOW/FLUTTER"));
    }

    private final Property<Float> time;
    private final Property<Float> sustain;
    private final Property<Float> drive;
    private final Property<Float> wowFlutter;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] { time, sustain, drive, wowFlutter };
    }

    @Override public final String getId() {
        return "Tape Delay";
    }

    @Override public final String getLabel() {
        return "Delay";
    }

    @Override public final String getNote() {
        return "wing_fx_tape-dl_sm";
    }
}
