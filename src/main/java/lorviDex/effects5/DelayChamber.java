/*
 * Describes a delay followed by a chamber reverb as twelve properties from slots 0 to 11. Delay
 * time, rhythmic pattern, feedback controls and balance come first, then pre-delay, decay, size,
 * damping, low cut and mix. getSeries returns them in slot order, wrapping the integer pattern
 * choice in FloatToIntBinding so it fits the float series. findSelected is not overridden, so the
 * selection comes from the inherited ModuleDescriptor code.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DelayChamber extends EffectBase
{
    public final Property<Float> time;
    public final Property<Integer> pattern;
    public final Property<Float> feedHiCut;
    public final Property<Float> feedback;
    public final Property<Float> xFeed;
    public final Property<Float> balance;
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> size;
    public final Property<Float> damping;
    public final Property<Float> loCut;
    public final Property<Float> mix;

    public DelayChamber(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        ParamSlot[] p = factory.parameters;

        // Time is bounded to 1 to 3000 ms and passes the trailing true flag.
        this.time = p[0].floatInRange("Time", 1.0f, 3000.0f, 1.0f, false, " ms", 0, 0.0f, true);
        // An integer choice over ChoiceTables.divisionLabels, which is why getSeries wraps it.
        this.pattern = p[1].choice("Pattern", ChoiceTables.divisionLabels);
        this.feedHiCut = p[2].floatInRange("Feed HiCut", 1.0f, 20.0f, 50.0f, true, " kHz", 2, 0.0f);
        this.feedback = p[3].floatWithDefault("Feedback", 2.0f);
        this.xFeed = p[4].floatWithDefault("XFeed", 2.0f);
        this.balance = p[5].floatInRange("Balance", -100.0f, 100.0f, 5.0f, false, " %", 0, 0.0f);
        // Here pre-delay is a bounded 0 to 200 ms range, whereas the reverb-only effects build it
        // with plainFloat.
        this.preDelay = p[6].floatInRange("Pre Delay", 0.0f, 200.0f, 2.0f, false, " ms", 0, 0.0f);
        this.decay = p[7].floatInRange("Decay", 0.1f, 5.0f, 50.0f, true, " s", 2, 0.0f, true);
        this.size = p[8].floatInRange("Size", 2.0f, 100.0f, 2.0f, false, "", 2, 0.0f);
        this.damping = p[9].floatInRange("Damping", 1.0f, 20.0f, 50.0f, true, " kHz", 2, 0.0f);
        this.loCut = p[10].loCutFloat("Lo Cut");
        this.mix = p[11].floatWithDefault("Mix", 2.0f);
    }

    @Override
    public final String getLabel()
    {
        return "Delay";
    }

    @Override
    public final String getId()
    {
        return "Delay + Chamber";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_5";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Position 1 is a new binding object on every call; the other eleven entries are the same
        // field instances each time.
        return new Property[]{time, new FloatToIntBinding(pattern), feedHiCut, feedback, xFeed, balance, preDelay, decay, size, damping, loCut, mix};
    }
}
