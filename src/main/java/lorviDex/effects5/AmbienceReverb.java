/*
 * Describes one reverb effect as ten properties read in order from the processing model's
 * parameter slots. The constructor binds slot 0 to pre delay and slot 9 to tail gain. getSeries
 * returns the same ten properties in the same order, so a slot index and a series position name
 * the same control. findSelected picks decay, and the three string getters give the effect's id,
 * category label and note key.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class AmbienceReverb extends EffectBase {

    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> difuse;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> modulate;
    public final Property<Float> tailGain;

    public AmbienceReverb(X32_FxProcessingFactoryBase model) {
        super(model);

        // The counter advances once per assignment, so the order of these lines fixes which slot
        // each property reads. model.parameters needs at least ten entries, or the later reads
        // throw ArrayIndexOutOfBoundsException.
        int i=0;
        preDelay = model.parameters[i++].preDelayParam("Pre Delay");
        decay = model.parameters[i++].floatParamExt("Decay", 0.2f, 7.3f, 50f, true, " s", 2, 0f, true);
        size = model.parameters[i++].floatParam("Size", 2f, 100f, 2f, false, "", 0, 0f);
        damping = model.parameters[i++].floatParam("Damping", 1f, 20f, 24f, true, " kHz", 2, 0f);
        difuse = model.parameters[i++].floatParam("Difuse", 1f, 30f, 1f, false, "", 0, 0f);
        level = model.parameters[i++].gainParam("Level");
        loCut = model.parameters[i++].loCutParam("Lo Cut");
        hiCut = model.parameters[i++].hiCutParam("Hi Cut");
        modulate = model.parameters[i++].percentParam("Modulate", 2f);
        tailGain = model.parameters[i++].percentParam("Tail Gain", 2f);
    }

    /**
     * Returns decay, series position 1, rather than the first entry, pre delay.
     */
    @Override public final Property<Float> findSelected() {
        return decay;
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {preDelay, decay, size, damping, difuse, level, loCut, hiCut, modulate, tailGain};
    }

    @Override public final String getId() { return "Ambience"; }
    @Override public final String getLabel() { return "Reverb"; }
    @Override public final String getNote() { return "wing_fx_ambi_sm"; }

}
