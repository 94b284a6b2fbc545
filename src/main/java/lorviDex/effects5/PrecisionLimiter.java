/*
 * Maps a limiter's eight parameter slots to properties, six numeric and two on/off, and lists them
 * for callers through getSeries. Slots are read in a fixed order starting at 0, and the series
 * keeps that order, so position 6 is stereo link and position 7 is auto gain.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class PrecisionLimiter extends EffectBase {

    public final Property<Float> inputGain;
    public final Property<Float> outGain;
    public final Property<Float> squeeze;
    public final Property<Float> knee;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Boolean> stereoLink;
    public final Property<Boolean> autoGain;


    public PrecisionLimiter(X32_FxProcessingFactoryBase model) {
        super(model);

        // Each i++ moves to the next slot, so inserting or swapping a line here shifts every later
        // property onto a different slot.
        int i=0;
        inputGain = model.parameters[i++].floatParam("Input gain", 0f, 18f, 0.5f, false, " dB", 1, 0f);
        outGain = model.parameters[i++].floatParam("Out gain", -18f, 0f, 0.5f, false, " dB", 1, 0f);
        squeeze = model.parameters[i++].percentParam("Squeeze", 2f);
        knee = model.parameters[i++].floatParam("Knee", 0f, 10f, 1f, false, " dB", 0, 0f);
        attack = model.parameters[i++].floatParam("Attack", 0.05f, 1f, 50f, true, " ms", 2, 0f);
        release = model.parameters[i++].floatParam("Release", 20f, 2000f, 50f, true, " ms", 0, 0f);
        stereoLink = model.parameters[i++].toggleParam("Stereo link");
        autoGain = model.parameters[i++].toggleParam("Auto gain");
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        // The two Boolean toggles are wrapped in OnOffBinding so every element fits the
        // Float-typed series array. The wrappers are new objects on each call.
        return new Property[] {inputGain, outGain, squeeze, knee, attack, release,
                new OnOffBinding(stereoLink), new OnOffBinding(autoGain)};
    }

    @Override public final String getId() { return "Precision Limiter"; }
    @Override public final String getLabel() { return "Dynamics"; }
    @Override public final String getNote() { return "xm32_fx_38"; }

}
