/*
 * Exposes a rhythm delay's fifteen controls bound to source slots 0 to 14. These are a base time
 * and gain, feedback with low and high cuts, spread, three taps each with a delay factor and gain,
 * and three toggles. getSeries keeps slot order, wrapping the three factor choices in
 * FloatToIntBinding and the three toggles in OnOffBinding.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class RhythmDelay extends EffectBase {
    public final Property<Float> timeMs;
    public final Property<Float> gainBase;
    public final Property<Float> feedback;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> spread;
    public final Property<Integer> factorA;
    public final Property<Float> gainA;
    public final Property<Integer> factorB;
    public final Property<Float> gainB;
    public final Property<Integer> factorC;
    public final Property<Float> gainC;
    public final Property<Boolean> crossFeed;
    public final Property<Boolean> mono;
    public final Property<Boolean> dry;

    public RhythmDelay(final X32_FxProcessingFactoryBase source) {
        super(source);
        timeMs = source.parameters[0].rangeWithOption("Time", 1f, 3000f, 1f, false, " ms", 0, 0f, true);
        gainBase = source.parameters[1].percent("Gain Base", 2f);
        feedback = source.parameters[2].percent("Feedback", 2f);
        loCut = source.parameters[3].loCut("Lo Cut");
        hiCut = source.parameters[4].hiCut("Hi Cut");
        // Spread is a unitless range from 0 to 6.
        spread = source.parameters[5].range("Spread", 0f, 6f, 1f, false, "", 0, 0f);
        // Factors A to C share ChoiceTables.delayFactors, so for any tap a value of 4 selects "1"
        // and a value of 8 selects "3".
        factorA = source.parameters[6].choice("Factor A", ChoiceTables.delayFactors);
        gainA = source.parameters[7].percent("Gain A", 2f);
        factorB = source.parameters[8].choice("Factor B", ChoiceTables.delayFactors);
        gainB = source.parameters[9].percent("Gain B", 2f);
        factorC = source.parameters[10].choice("Factor C", ChoiceTables.delayFactors);
        gainC = source.parameters[11].percent("Gain C", 2f);
        // The three toggles at slots 12 to 14 close the layout; "CrossFeed" has no space, unlike
        // TripleTapDelay's "Cross Feed".
        crossFeed = source.parameters[12].toggle("CrossFeed");
        mono = source.parameters[13].toggle("Mono");
        dry = source.parameters[14].toggle("Dry");
    }

    @Override
    public Property<Float>[] getSeries() {
        // There are fifteen entries in slot order; the six wrappers are new objects on each call,
        // while the other entries are the fields themselves.
        return new Property[]{timeMs, gainBase, feedback, loCut, hiCut, spread, new FloatToIntBinding(factorA), gainA, new FloatToIntBinding(factorB), gainB, new FloatToIntBinding(factorC), gainC, new OnOffBinding(crossFeed), new OnOffBinding(mono), new OnOffBinding(dry)};
    }

    @Override
    public String getId() {
        return "Rhythm Delay";
    }

    @Override
    public String getLabel() {
        return "Delay";
    }

    @Override
    public String getNote() {
        return "xm32_fx_11";
    }
}
