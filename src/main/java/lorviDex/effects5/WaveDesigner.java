/*
 * Describes a two-channel transient shaper in which each channel owns three consecutive slots:
 * attack, sustain and gain. Channel A starts at slot 0 and channel B at slot 3, so six slots are
 * used. getSeries returns A's three properties followed by B's, matching slot order.
 */
package lorviDex.effects5;

import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class WaveDesigner extends EffectBase
{
    public final WaveDesignerChannel left;
    public final WaveDesignerChannel right;

    public WaveDesigner(X32_FxProcessingFactoryBase factory)
    {
        super(factory);
        // The prefixes make the labels unique per channel. For example, slot 3 becomes "B: Attack"
        // and slot 0 becomes "A: Attack".
        this.left = new WaveDesignerChannel(factory, "A: ", 0);
        this.right = new WaveDesignerChannel(factory, "B: ", 3);
    }

    @Override
    public final String getLabel()
    {
        return "Dynamics";
    }

    @Override
    public final String getId()
    {
        return "Wave Designer";
    }

    @Override
    public final String getNote()
    {
        return "wing_fx_xm32_wave_designer";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // The order runs attack, sustain and gain per channel, with A before B, so position i
        // equals slot i.
        return new Property[]{left.attack, left.sustain, left.gain, right.attack, right.sustain, right.gain};
    }

    /**
     * Reads a channel's three slots from base to base+2; the caller must ensure the array holds
     * base+3 entries.
     */
    public static final class WaveDesignerChannel
    {
        public final Property<Float> attack;
        public final Property<Float> sustain;
        public final Property<Float> gain;

        public WaveDesignerChannel(X32_FxProcessingFactoryBase factory, String prefix, int base)
        {
            ParamSlot[] p = factory.parameters;
            this.attack = p[base].floatInRange(prefix + "Attack", -100.0f, 100.0f, 2.0f, false, " %", 0, 0.5f);
            this.sustain = p[base + 1].floatInRange(prefix + "Sustain", -100.0f, 100.0f, 2.0f, false, " %", 0, 0.5f);
            // Gain spans -24 to 24 dB with one decimal setting, while attack and sustain span -100
            // to 100 percent.
            this.gain = p[base + 2].floatInRange(prefix + "Gain", -24.0f, 24.0f, 0.5f, false, " dB", 1, 0.5f);
        }
    }
}
