/*
 * Binds ten parameter slots of a reverb effect, eight Float values and two toggles, to properties
 * in slot order and returns them as a single series. getSeries keeps slot order and wraps the two
 * toggles in OnOffBinding, so vintage sits at position 3 and front/rear at position 4.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class VintageReverb extends EffectBase {

    public final Property<Float> predelay;
    public final Property<Float> decay;
    public final Property<Float> modulate;
    public final Property<Boolean> vintage;
    public final Property<Boolean> frontRear;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> loMulti;
    public final Property<Float> hiMulti;


    public VintageReverb(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        predelay = model.parameters[i++].floatParam("Predelay", 0f, 120f, 2f, false, " ms", 0, 0f);
        // Decay uses floatParamExt with 0.4, 4.5 and " s", where AmbienceReverb's decay passes 0.2
        // and 7.3.
        decay = model.parameters[i++].floatParamExt("Decay", 0.4f, 4.5f, 0.1f, false, " s", 1, 0f, true);
        modulate = model.parameters[i++].percentParam("Modulate", 2f);
        vintage = model.parameters[i++].toggleParam("Vintage");
        frontRear = model.parameters[i++].toggleParam("Front/Rear");
        level = model.parameters[i++].gainParam("Level");
        loCut = model.parameters[i++].loCutParam("Lo Cut");
        // Hi cut is built through floatParam with 10000, 20000 and an " Hz" suffix, rather than
        // through the hiCutParam helper.
        hiCut = model.parameters[i++].floatParam("Hi Cut", 10000f, 20000f, 50f, true, " Hz", 0, 0f);
        // The two multipliers carry no unit suffix.
        loMulti = model.parameters[i++].floatParam("Lo Multi", 0.5f, 2f, 50f, true, "", 1, 0f);
        hiMulti = model.parameters[i++].floatParam("Hi Multi", 0.25f, 1f, 50f, true, "", 1, 0f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {predelay, decay, modulate, new OnOffBinding(vintage), new OnOffBinding(frontRear),
                level, loCut, hiCut, loMulti, hiMulti};
    }

    @Override public final String getId() { return "Vintage Reverb"; }
    @Override public final String getLabel() { return "Reverb"; }
    @Override public final String getNote() { return "xm32_fx_6"; }

}
