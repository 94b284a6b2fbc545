/*
 * Maps a twelve-slot stereo flanger: slots 0 to 11 each become a Float property, with speed as the
 * single rangedPrimary slot, and getSeries returns all twelve in slot order. Its first eight slots
 * follow the stereo chorus layout. The delays top out at 20 ms instead of 50, and slots 9 to 11
 * hold the feed cuts and feed amount.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoFlangerFx extends EffectBase{
    public final Property<Float> speed, depthL, depthR;
    public final Property<Float> delayL, delayR, mix;
    public final Property<Float> loCut, hiCut, phase, feedLoCut, feedHiCut, feed;

    public StereoFlangerFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        speed    = p[0].rangedPrimary("Speed", 0.05f, 5.0f, 50.0f, true, " Hz", 2, 0f, true);
        depthL   = p[1].stepped("Depth L", 5f);
        depthR   = p[2].stepped("Depth R", 5f);
        delayL   = p[3].ranged("Delay L", 0.5f, 20f, 50f, true, " ms", 2, 0f);
        delayR   = p[4].ranged("Delay R", 0.5f, 20f, 50f, true, " ms", 2, 0f);
        mix      = p[5].stepped("Mix", 2f);
        loCut    = p[6].loCutFreq("Lo Cut");
        hiCut    = p[7].hiCutFreq("Hi Cut");
        phase    = p[8].ranged("Phase", 0, 180, 5, false, "", 0, 0);
        feedLoCut= p[9].loCutFreq("Feed LoCut");
        feedHiCut= p[10].hiCutFreq("Feed HiCut");
        // Feed spans -90 to 90 with a percent unit, so the setting can be negative as well as
        // positive.
        feed     = p[11].ranged("Feed", -90, 90, 5, false, " %", 0, 0);
    }
    
    @Override
    public final Property<Float>[] getSeries() {
        // Index equals slot number; e.g. feed, read from p[11], is the last entry.
        return new Property[]{
            speed, depthL, depthR,
            delayL, delayR, mix,
            loCut, hiCut,
            phase, feedLoCut, feedHiCut, feed
        };
    }

    @Override
    public final String getId() {
        return "Stereo Flanger";
    }

    @Override
    public final String getLabel() {
        return "Modulation";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_14";
    }
}
