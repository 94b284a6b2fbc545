/*
 * Exposes a two-parameter delay: a delay time from slot 0 and a feedback percentage from slot 1,
 * built with DelayReverb's percent converter.
 */
package lorviDex.effects4;

import lorviDex.converter.Converter;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class BbdDelay extends BaseReverbModule {
    
    private final Property<Float> delay;
    private final Property<Float> feedback;

    public BbdDelay(ReverbEffect patch) {
        super(patch);
        // The delay converter spans 0 to 100 ms in 0.1 steps with one decimal. It is marked hidden
        // before createParam receives it, so the flag is already set when the property is built.
        NamedLinearParam conv = new NamedLinearParam("DELAY", 0, 100, 0.1f, " ms", 1, 0);
        conv.hidden = true;
        delay = patch.rawParams[0].createParam(conv);
        feedback = patch.rawParams[1].createParam(new DelayReverb.PercentParam("FEED"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() { return new Property[]{ delay, feedback }; }

    @Override public final String getId() { return "BBD Delay"; }
    @Override public final String getLabel() { return "Delay"; }
    @Override public final String getNote() { return "wing_fx_bbd-dl_sm"; }
}
