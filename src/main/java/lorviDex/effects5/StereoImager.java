/*
 * Binds seven consecutive parameter slots of the model to pan, shelving and level properties and
 * returns them, in slot order, as the effect's series. All seven are Float properties, so
 * getSeries needs no wrapping.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoImager extends EffectBase {

    public final Property<Float> pan;
    public final Property<Float> midPan;
    public final Property<Float> stPan;
    public final Property<Float> shvGain;
    public final Property<Float> shvFreq;
    public final Property<Float> shvQ;
    public final Property<Float> level;

    public StereoImager(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        // The three pan controls are each passed -100 and 100 with no unit suffix, unlike the
        // shelving controls below, which carry " dB" and " Hz".
        pan = model.parameters[i++].floatParam("Pan", -100f, 100f, 2f, false, "", 0, 0f);
        midPan = model.parameters[i++].floatParam("M Pan", -100f, 100f, 2f, false, "", 0, 0f);
        stPan = model.parameters[i++].floatParam("St Pan", -100f, 100f, 2f, false, "", 0, 0f);
        shvGain = model.parameters[i++].floatParam("Shv Gain", 0f, 12f, 0.5f, false, " dB", 1, 0f);
        shvFreq = model.parameters[i++].floatParam("Shv Freq", 100f, 1000f, 50f, true, " Hz", 0, 0f);
        shvQ = model.parameters[i++].floatParam("Shv Q", 1f, 10f, 50f, true, "", 2, 0f);
        // Level is the last slot read, index 6, and also the last series entry.
        level = model.parameters[i++].gainParam("Level");
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {pan, midPan, stPan, shvGain, shvFreq, shvQ, level};
    }

    @Override public final String getId() { return "Stereo Imager"; }
    @Override public final String getLabel() { return "Spartial"; }
    @Override public final String getNote() { return "xm32_fx_52"; }

}
