/*
 * Exposes a plate reverb's twelve controls bound to source slots 0 to 11, with getSeries in slot
 * order and decay returned by findSelected. Unlike HallReverb, it builds pre-delay with the
 * preDelay helper and its cut filters as explicit ranges rather than with the loCut and hiCut
 * helpers. It also adds crossover and modulation depth controls.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class PlateReverb extends EffectBase {
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> diffusion;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> bassMulti;
    public final Property<Float> crossOver;
    public final Property<Float> modDepth;
    public final Property<Float> modSpeed;

    public PlateReverb(final X32_FxProcessingFactoryBase source) {
        super(source);
        preDelay = source.parameters[0].preDelay("Pre Delay");
        decay = source.parameters[1].rangeWithOption("Decay", 0.5f, 10f, 50f, true, " s", 2, 0f, true);
        size = source.parameters[2].range("Size", 2f, 100f, 2f, false, "", 0, 0f);
        damping = source.parameters[3].range("Damp", 1f, 20f, 24f, true, " kHz", 2, 0f);
        diffusion = source.parameters[4].range("Diff", 1f, 30f, 1f, false, "", 0, 0f);
        level = source.parameters[5].level("Level");
        // Lo Cut spans 10 to 500 and Hi Cut spans 200 to 20000, both in Hz, so the two ranges
        // overlap between 200 and 500 Hz.
        loCut = source.parameters[6].range("Lo Cut", 10f, 500f, 50f, true, " Hz", 0, 0f);
        hiCut = source.parameters[7].range("Hi Cut", 200f, 20000f, 50f, true, " Hz", 0, 0f);
        bassMulti = source.parameters[8].range("Bass Multi", 0.5f, 2f, 50f, true, "", 2, 0f);
        crossOver = source.parameters[9].range("X-Over", 10f, 500f, 50f, true, " Hz", 2, 0f);
        // Mod Dep starts at 1 and so does Mod Speed here, whereas HallReverb's Mod Speed starts at
        // 0.
        modDepth = source.parameters[10].range("Mod Dep", 1f, 50f, 1f, false, "", 0, 0f);
        modSpeed = source.parameters[11].range("Mod Speed", 1f, 100f, 5f, false, "", 0, 0f);
    }

    @Override
    public Property<Float>[] getSeries() {
        // Array order is the slot order set in the constructor, and reordering it changes which
        // control each series position shows.
        return new Property[]{preDelay, decay, size, damping, diffusion, level, loCut, hiCut, bassMulti, crossOver, modDepth, modSpeed};
    }

    @Override
    public Property<Float> findSelected() {
        return decay;
    }

    @Override
    public String getId() {
        return "Plate Reverb";
    }

    @Override
    public String getLabel() {
        return "Reverb";
    }

    @Override
    public String getNote() {
        return "xm32_fx_5";
    }
}
