/*
 * Maps an eleven-slot stereo chorus. Slots 0 to 10 each become a Float property, with left and
 * right depth and delay on separate slots, and getSeries returns them in slot order. Only speed is
 * built with rangedPrimary. Id, category label and note are fixed strings, and the factory must
 * supply at least eleven parameter slots.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoChorusFx extends EffectBase{
    public final Property<Float> speed, depthL, depthR;
    public final Property<Float> delayL, delayR, mix;
    public final Property<Float> loCut, hiCut, phase, wave, spread;

    public StereoChorusFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        speed   = p[0].rangedPrimary("Speed", 0.05f, 5.0f, 50.0f, true, " Hz", 2, 0f, true);
        depthL  = p[1].stepped("Depth L", 5f);
        depthR  = p[2].stepped("Depth R", 5f);
        // Left and right delay take identical arguments, 0.5 to 50 ms, so the two channels are set
        // independently over the same span.
        delayL  = p[3].ranged("Delay L", 0.5f, 50f, 50f, true, " ms", 1, 0f);
        delayR  = p[4].ranged("Delay R", 0.5f, 50f, 50f, true, " ms", 1, 0f);
        mix     = p[5].stepped("Mix", 2f);
        loCut   = p[6].loCutFreq("Lo Cut");
        hiCut   = p[7].hiCutFreq("Hi Cut");
        phase   = p[8].ranged("Phase", 0, 180, 5, false, "", 0, 0);
        wave    = p[9].stepped("Wave", 5f);
        spread  = p[10].stepped("Spread", 5f);
    }
    
    @Override
    public final Property<Float>[] getSeries() {
        // The series has eleven entries with index equal to slot number, e.g. phase at index 8.
        return new Property[]{
            speed, depthL, depthR,
            delayL, delayR, mix,
            loCut, hiCut,
            phase, wave, spread
        };
    }

    @Override
    public final String getId() {
        return "Stereo Chorus";
    }

    @Override
    public final String getLabel() {
        return "Modulation";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_13";
    }
}
