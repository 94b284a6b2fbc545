/*
 * Creates the four controls of a spring reverb (decay, density, low and high) from raw parameter
 * slots 0 to 3 and returns them from getSeries in that slot order. Decay uses a log parameter with
 * an s suffix. The other three are linear parameters created inline, with identical arguments
 * apart from the label for low and high.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class SpringReverb extends BaseReverbModule {

    public SpringReverb(ReverbEffect display) {
        super(display);

        decay = display.rawParams[0].createParam(new SuffixLogParam("DECAY", 1.5F, 6F, 100F, " s", 2));
        density = display.rawParams[1].createParam(new NamedLinearParam("DENSITY", 1F, 30F, 1F, "", 0, 0F));
        low = display.rawParams[2].createParam(new NamedLinearParam("LOW", 1F, 50F, 1F, "", 0, 0F));
        high = display.rawParams[3].createParam(new NamedLinearParam("HIGH", 1F, 50F, 1F, "", 0, 0F));
    }

    private final Property<Float> decay;
    private final Property<Float> density;
    private final Property<Float> low;
    private final Property<Float> high;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        // The series order must stay decay, density, low, high to match slots 0 to 3.
        return new Property[] { decay, density, low, high };
    }

    @Override public final String getId() {
        return "Spring Reverb";
    }

    @Override public final String getLabel() {
        return "Reverb";
    }

    @Override public final String getNote() {
        return "wing_fx_spring_sm";
    }
}
