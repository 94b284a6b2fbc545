/*
 * Models two identical groups of five controls, each an on/off toggle, a range choice and three
 * percentages, read from parameter slots 0 to 4 and 5 to 9. getSeries lists both groups back to
 * back in slot order. getChildren names the groups A and B by the series position where each
 * begins.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class Suboctaver extends EffectBase {

    public final Property<Boolean> active;
    public final Property<Integer> range;
    public final Property<Float> dry;
    public final Property<Float> octave1;
    public final Property<Float> octave2;

    public final Property<Boolean> secondActive;
    public final Property<Integer> secondRange;
    public final Property<Float> secondDry;
    public final Property<Float> secondOctave1;
    public final Property<Float> secondOctave2;

    public Suboctaver(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        active = model.parameters[i++].toggleParam("Active");
        // Range is an Integer choice over the shared ChoiceTables.bandLabels list, which getSeries
        // wraps in FloatToIntBinding.
        range = model.parameters[i++].choiceParam("Range", ChoiceTables.bandLabels);
        dry = model.parameters[i++].percentParam("Dry", 2f);
        octave1 = model.parameters[i++].percentParam("Octave -1", 2f);
        octave2 = model.parameters[i++].percentParam("Octave -2", 2f);

        // The second group reuses the first group's labels, so only the field names and slot
        // offsets tell the two apart.
        secondActive = model.parameters[i++].toggleParam("Active");
        secondRange = model.parameters[i++].choiceParam("Range", ChoiceTables.bandLabels);
        secondDry = model.parameters[i++].percentParam("Dry", 2f);
        secondOctave1 = model.parameters[i++].percentParam("Octave -1", 2f);
        secondOctave2 = model.parameters[i++].percentParam("Octave -2", 2f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {new OnOffBinding(active), new FloatToIntBinding(range), dry, octave1, octave2,
                new OnOffBinding(secondActive),             new FloatToIntBinding(secondRange), secondDry, secondOctave1, secondOctave2};
    }

    @SuppressWarnings("unchecked")
    @Override public final KeyedValue<String>[] getChildren() {
        // The offsets 0 and 5 equal the series positions of each group's toggle. They hold only
        // while each group has exactly five entries.
        return new KeyedValue[]{KeyedValue.of("A", 0), KeyedValue.of("B", 5)};
    }

    @Override public final String getId() { return "Suboctaver"; }
    @Override public final String getLabel() { return "Misc"; }
    @Override public final String getNote() { return "xm32_fx_20"; }

}
