/*
 * Reads one six-slot compressor section from the model, starting at a slot the caller gives, so
 * the same class can cover several sections of one larger parameter list. Each label is prefixed
 * with the given name. getSeries returns the six properties with the toggle and the ratio choice
 * wrapped.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class UltimoComp extends EffectBase {

    public final Property<Boolean> active;
    public final Property<Float> inGain;
    public final Property<Float> outGain;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Integer> ratio;

    public UltimoComp(X32_FxProcessingFactoryBase model, String name, int at) {
        super(model);

        // The block starts at `at`, not at 0, so at = 6 reads slots 6 through 11. model.parameters
        // must reach at least index at + 5.
        int i=at;
        // The name is joined to each label with no separator added, so any space must already be
        // part of name.
        active = model.parameters[i++].toggleParam(name + "Active");
        inGain = model.parameters[i++].floatParam(name + "In gain", -48f, 0f, 1f, false, " dB", 0, 0f);
        outGain = model.parameters[i++].floatParam(name + "Out gain", -48f, 0f, 1f, false, " dB", 0, 0f);
        attack = model.parameters[i++].floatParam(name + "Attack", 1f, 7f, 0.1f, false, "", 1, 0f);
        release = model.parameters[i++].floatParam(name + "Release", 1f, 7f, 0.1f, false, "", 1, 0f);
        ratio = model.parameters[i++].enumParam(name + "Ratio", new String[]{"4", "8", "12", "20", "All"});
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {new OnOffBinding(active), inGain, outGain, attack, release,
                new FloatToIntBinding(ratio)};
    }

    @Override public final String getId() { return "Ultimo Comp"; }
    @Override public final String getLabel() { return "Dynamics"; }
    @Override public final String getNote() { return "wing_fx_76la_sm"; }

}
