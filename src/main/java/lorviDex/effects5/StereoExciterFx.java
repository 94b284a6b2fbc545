/*
 * Maps a stereo exciter whose seven slots start at an offset given by the caller. The constructor
 * advances a cursor from at, reading six Float properties and then the solo toggle, so slots at
 * through at+6 must exist. getSeries lists the six Float properties in slot order. Id, category
 * label and note are fixed strings.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoExciterFx extends EffectBase{
    public final Property<Float> tune, peak, zeroFill, timbre, harmonics, mix;
    public final Property<Boolean> solo;

    public StereoExciterFx(X32_FxProcessingFactoryBase factory, int at) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        // With at 4, for example, tune reads p[4], mix reads p[9] and solo reads p[10]; tune spans
        // 1 to 10 Hz.
        tune        = p[at++].ranged("Tune", 1, 10, 50f, true, " Hz", 2, 0f);
        peak        = p[at++].stepped("Peak", 2f);
        zeroFill    = p[at++].stepped("Zero fill", 2f);
        timbre      = p[at++].ranged("Timbre", -50, 50, 2, false, "", 0, 0.5f);
        harmonics   = p[at++].stepped("Harmonics", 2f);
        mix         = p[at++].stepped("Mix", 2f);
        solo        = p[at++].toggle("Solo");
    }

    @Override
    public final Property<Float>[] getSeries() {
        return new Property[]{
            tune, peak, zeroFill, timbre, harmonics, mix
        };
    }

    @Override
    public final String getId() {
        return "Stereo Exciter";
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_50";
    }
}
