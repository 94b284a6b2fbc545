/*
 * Exposes the twelve controls of a hall reverb as typed properties, each built in the constructor
 * from a fixed slot of the source's parameter array. getSeries returns them in that same slot
 * order, findSelected points at decay, and the identifier, category label and note strings
 * describe the effect to callers.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class HallReverb extends EffectBase {
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> diffusion;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> bassMulti;
    public final Property<Float> spread;
    public final Property<Float> shape;
    public final Property<Float> modSpeed;

    public HallReverb(final X32_FxProcessingFactoryBase source) {
        super(source);
        // Each index fixes which source parameter a control reads, so changing one rebinds the
        // control to another slot.
        preDelay = source.parameters[0].rangeWithOption("Pre Del", 0f, 200f, 2f, false, " ms", 0, 0f, true);
        decay = source.parameters[1].rangeWithOption("Decay", 0.2f, 5f, 50f, true, " s", 2, 0f, true);
        size = source.parameters[2].range("Size", 2f, 100f, 2f, false, "", 0, 0f);
        damping = source.parameters[3].range("Damping", 1f, 20f, 24f, true, " Hz", 2, 0f);
        diffusion = source.parameters[4].range("Diff", 1f, 30f, 1f, false, "", 0, 0f);
        level = source.parameters[5].level("Level");
        loCut = source.parameters[6].loCut("Lo Cut");
        hiCut = source.parameters[7].hiCut("Hi Cut");
        bassMulti = source.parameters[8].range("Bass Multi", 0.5f, 2f, 50f, true, "", 2, 0f);
        spread = source.parameters[9].range("Spread", 0f, 50f, 1f, false, "", 0, 0f);
        shape = source.parameters[10].range("Shape", 0f, 250f, 5f, false, "", 0, 0f);
        modSpeed = source.parameters[11].range("Mod Speed", 0f, 100f, 5f, false, "", 0, 0f);
    }

    @Override
    public Property<Float>[] getSeries() {
        // Builds a new raw array on each call, and its order mirrors the constructor's slot
        // indexes.
        return new Property[]{preDelay, decay, size, damping, diffusion, level, loCut, hiCut, bassMulti, spread, shape, modSpeed};
    }

    @Override
    public Property<Float> findSelected() {
        // Decay is the property offered as the selected control for this effect.
        return decay;
    }

    @Override
    public String getId() {
        return "Hall Reverb";
    }

    @Override
    public String getLabel() {
        return "Reverb";
    }

    @Override
    public String getNote() {
        return "wing_fx_ambi_sm";
    }
}
