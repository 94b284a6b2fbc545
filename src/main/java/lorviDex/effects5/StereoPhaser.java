/*
 * Reads twelve parameter slots for a phaser into Float properties, from speed at slot 0 to release
 * at slot 11, and returns them in the same order from getSeries. The constructor must run through
 * every slot in sequence, because the single counter i is the only link between a property and its
 * slot.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoPhaser extends EffectBase {

    public final Property<Float> speed;
    public final Property<Float> depth;
    public final Property<Float> reso;
    public final Property<Float> base;
    public final Property<Float> stages;
    public final Property<Float> mix;
    public final Property<Float> wave;
    public final Property<Float> phase;
    public final Property<Float> envMod;
    public final Property<Float> attack;
    public final Property<Float> hold;
    public final Property<Float> release;

    public StereoPhaser(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        // Speed alone uses floatParamExt with a trailing true argument; the other numeric controls
        // use floatParam or percentParam.
        speed = model.parameters[i++].floatParamExt("Speed", 0.05f, 5f, 50f, true, " Hz", 2, 0f, true);
        depth = model.parameters[i++].percentParam("Depth", 2f);
        reso = model.parameters[i++].percentParam("Reso", 2f);
        base = model.parameters[i++].floatParam("Base", 0f, 50f, 2f, false, "", 0, 0f);
        stages = model.parameters[i++].floatParam("Stages", 2f, 12f, 1f, false, "", 0, 0f);
        mix = model.parameters[i++].percentParam("Mix", 2f);
        wave = model.parameters[i++].floatParam("Wave", -50f, 50f, 5f, false, "", 0, 0f);
        phase = model.parameters[i++].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0f);
        // Env Mod is passed -100 and 100 with a " %" suffix through floatParam, rather than being
        // built with percentParam like depth, reso and mix.
        envMod = model.parameters[i++].floatParam("Env Mod", -100f, 100f, 5f, false, " %", 0, 0f);
        attack = model.parameters[i++].floatParam("Attack", 10f, 1000f, 50f, true, " ms", 0, 0f);
        hold = model.parameters[i++].floatParam("Hold", 1f, 2000f, 50f, true, " ms", 0, 0f);
        release = model.parameters[i++].floatParam("Release", 10f, 1000f, 50f, true, " ms", 0, 0f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        // Series index matches slot index, so entry 9 is attack and entry 11 is release.
        return new Property[] {speed, depth, reso, base, stages, mix, wave, phase, envMod, attack, hold, release};
    }

    @Override public final String getId() { return "Stereo Phaser"; }
    @Override public final String getLabel() { return "Modulation"; }
    @Override public final String getNote() { return "xm32_fx_15"; }

}
