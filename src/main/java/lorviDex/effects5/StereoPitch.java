/*
 * Turns six parameter slots into Float properties for semitone and cent offsets, delay, two
 * filters and mix. It reads them from slot 0 upward, and getSeries returns them in that order.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoPitch extends EffectBase {

    public final Property<Float> semi;
    public final Property<Float> cents;
    public final Property<Float> delay;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> mix;

    public StereoPitch(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        semi = model.parameters[i++].floatParam("Semi", -12f, 12f, 1f, false, "", 0, 0f);
        cents = model.parameters[i++].floatParam("Cents", -50f, 50f, 1f, false, "", 0, 0f);
        delay = model.parameters[i++].floatParam("Delay", 1f, 500f, 50f, true, " ms", 1, 0f);
        // Lo cut comes from the loCutParam helper. Hi cut below is built directly through
        // floatParam with a " kHz" suffix and the label "HiCut".
        loCut = model.parameters[i++].loCutParam("Lo Cut");
        hiCut = model.parameters[i++].floatParam("HiCut", 2f, 20f, 50f, true, " kHz", 1, 0f);
        mix = model.parameters[i++].percentParam("Mix", 2f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        // All six are Float properties, so no binding wrappers are needed.
        return new Property[] {semi, cents, delay, loCut, hiCut, mix};
    }

    @Override public final String getId() { return "Stereo Pitch"; }
    @Override public final String getLabel() { return "Pitch"; }
    @Override public final String getNote() { return "xm32_fx_59"; }

}
