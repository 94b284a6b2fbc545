/*
 * Describes a delay followed by a flanger as twelve properties from slots 0 to 11. The delay half
 * matches DelayChorus slot for slot. The flanger half reads speed, depth, delay and phase, then a
 * signed feed amount, with mix in slot 11. getSeries returns them in slot order, wrapping the
 * integer pattern in FloatToIntBinding so it fits the float series.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DelayFlanger extends EffectBase
{
    public final Property<Float> time;
    public final Property<Integer> pattern;
    public final Property<Float> feedHiCut;
    public final Property<Float> feedback;
    public final Property<Float> xFeed;
    public final Property<Float> balance;
    public final Property<Float> speed;
    public final Property<Float> depth;
    public final Property<Float> delay;
    public final Property<Float> phase;
    public final Property<Float> feed;
    public final Property<Float> mix;

    public DelayFlanger(X32_FxProcessingFactoryBase factory)
    {
        super(factory);

        ParamSlot[] p = factory.parameters;

        this.time = p[0].floatInRange("Time", 1.0f, 3000.0f, 1.0f, false, " ms", 0, 0.0f, true);
        this.pattern = p[1].choice("Pattern", ChoiceTables.divisionLabels);
        this.feedHiCut = p[2].floatInRange("Feed HiCut", 1.0f, 20.0f, 50.0f, true, " Hz", 2, 0.0f);
        this.feedback = p[3].floatWithDefault("Feedback", 2.0f);
        this.xFeed = p[4].floatWithDefault("XFeed", 2.0f);
        this.balance = p[5].floatInRange("Balance", -100.0f, 100.0f, 5.0f, false, " %", 0, 0.0f);
        // Unlike the chorus speeds, this speed range passes no trailing true flag.
        this.speed = p[6].floatInRange("Speed", 0.05f, 4.0f, 50.0f, true, " Hz", 2, 0.0f);
        this.depth = p[7].floatWithDefault("Depth", 5.0f);
        // The flanger delay is capped at 20 ms, while the chorus delays allow up to 50 ms.
        this.delay = p[8].floatInRange("Delay", 0.5f, 20.0f, 50.0f, true, " ms", 1, 0.0f);
        this.phase = p[9].floatInRange("Phase", 0.0f, 180.0f, 5.0f, false, "", 0, 0.0f);
        // Feed is symmetric around zero, from -90 to 90, so it can take negative values, unlike
        // feedback and xFeed, which use floatWithDefault.
        this.feed = p[10].floatInRange("Feed", -90.0f, 90.0f, 5.0f, false, "", 0, 0.0f);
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
        return "Delay + Flanger";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_5";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Series index 10 is feed, in the place where DelayChorus puts wave.
        return new Property[]{time, new FloatToIntBinding(pattern), feedHiCut, feedback, xFeed, balance, speed, depth, delay, phase, feed, mix};
    }
}
