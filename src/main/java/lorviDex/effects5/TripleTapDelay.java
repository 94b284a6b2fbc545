/*
 * Exposes a three-tap delay's fifteen controls bound to source slots 0 to 14. These are base time,
 * gain and pan, feedback with low and high cuts, taps A and B each with a factor, gain and pan,
 * and three toggles. getSeries keeps slot order and wraps the two factor choices and the three
 * toggles, so every entry suits a float series.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class TripleTapDelay extends EffectBase {
    public final Property<Float> timeMs;
    public final Property<Float> gainBase;
    public final Property<Float> panBase;
    public final Property<Float> feedback;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Integer> factorA;
    public final Property<Float> gainA;
    public final Property<Float> panA;
    public final Property<Integer> factorB;
    public final Property<Float> gainB;
    public final Property<Float> panB;
    public final Property<Boolean> crossFeed;
    public final Property<Boolean> mono;
    public final Property<Boolean> dry;

    public TripleTapDelay(final X32_FxProcessingFactoryBase source) {
        super(source);
        // Time spans 1 to 3000 ms like RhythmDelay's, but passes 12 rather than 1 as its fourth
        // argument.
        timeMs = source.parameters[0].rangeWithOption("Time", 1f, 3000f, 12f, false, " ms", 0, 0f, true);
        gainBase = source.parameters[1].percent("Gain Base", 2f);
        panBase = source.parameters[2].percent("Pan Base", 2f);
        feedback = source.parameters[3].percent("Feedback", 2f);
        loCut = source.parameters[4].loCut("Lo Cut");
        hiCut = source.parameters[5].hiCut("Hi Cut");
        // Both taps index ChoiceTables.delayFactors, so value 0 is "1/4" and value 7 is "2".
        factorA = source.parameters[6].choice("Factor A", ChoiceTables.delayFactors);
        gainA = source.parameters[7].percent("Gain A", 2f);
        // The tap pans use the pan helper with 1 as the second argument, while Pan Base is built
        // with percent.
        panA = source.parameters[8].pan("Pan A", 1f);
        factorB = source.parameters[9].choice("Factor B", ChoiceTables.delayFactors);
        gainB = source.parameters[10].percent("Gain B", 2f);
        panB = source.parameters[11].pan("Pan B", 1f);
        crossFeed = source.parameters[12].toggle("Cross Feed");
        mono = source.parameters[13].toggle("Mono");
        dry = source.parameters[14].toggle("Dry");
    }

    @Override
    public Property<Float>[] getSeries() {
        // Slot order is kept here, so position 8 is Pan A and position 11 is Pan B.
        return new Property[]{timeMs, gainBase, panBase, feedback, loCut, hiCut, new FloatToIntBinding(factorA), gainA, panA, new FloatToIntBinding(factorB), gainB, panB, new OnOffBinding(crossFeed), new OnOffBinding(mono), new OnOffBinding(dry)};
    }

    @Override
    public String getId() {
        return "3 Tap Delay";
    }

    @Override
    public String getLabel() {
        return "Delay";
    }

    @Override
    public String getNote() {
        return "xm32_fx_12";
    }
}
