/*
 * Binds nine consecutive parameter slots to Float properties for a tremolo/panner effect, from
 * speed at slot 0 to release at slot 8. getSeries returns them unwrapped and in slot order. The
 * last three slots form an attack, hold and release set.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class TremoloPanner extends EffectBase {

    public final Property<Float> speed;
    public final Property<Float> phase;
    public final Property<Float> wave;
    public final Property<Float> depth;
    public final Property<Float> envSpeed;
    public final Property<Float> envDepth;
    public final Property<Float> attack;
    public final Property<Float> hold;
    public final Property<Float> release;

    public TremoloPanner(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        // Speed is built with floatParamExt and a trailing true, the same call StereoPhaser uses
        // for its speed, except that the seventh argument here is 0 where StereoPhaser passes 2.
        speed = model.parameters[i++].floatParamExt("Speed", 0.05f, 5f, 50f, true, " Hz", 0, 0f, true);
        phase = model.parameters[i++].floatParam("Phase", 0f, 180f, 5f, false, "", 0, 0f);
        wave = model.parameters[i++].floatParam("Wave", -50f, 50f, 5f, false, "", 0, 0f);
        // The depth and two envelope percentages pass 5 to percentParam.
        depth = model.parameters[i++].percentParam("Depth", 5f);
        envSpeed = model.parameters[i++].percentParam("Env Speed", 5f);
        envDepth = model.parameters[i++].percentParam("Env Depth", 5f);
        attack = model.parameters[i++].floatParam("Attack", 10f, 1000f, 50f, true, " ms", 0, 0f);
        hold = model.parameters[i++].floatParam("Hold", 1f, 2000f, 50f, true, " ms", 0, 0f);
        release = model.parameters[i++].floatParam("Release", 10f, 1000f, 50f, true, " ms", 0, 0f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {speed, phase, wave, depth, envSpeed, envDepth, attack, hold, release};
    }

    @Override public final String getId() { return "Tremolo / Panner"; }
    @Override public final String getLabel() { return "Modulation"; }
    @Override public final String getNote() { return "xm32_fx_19"; }

}
