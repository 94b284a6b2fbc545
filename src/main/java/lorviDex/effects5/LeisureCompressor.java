/*
 * Builds one compressor's five controls from five consecutive source slots starting at channelBase
 * and prepends prefix to each label. getSeries wraps the Boolean toggle in OnOffBinding and the
 * Integer mode in FloatToIntBinding, so every entry fits a float series.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class LeisureCompressor extends EffectBase {
    public final Property<Boolean> active;
    public final Property<Float> gain;
    public final Property<Float> peak;
    public final Property<Integer> compMode;
    public final Property<Float> outGain;

    /**
     * For example, channelBase 5 with prefix "L: " binds slots 5 to 9 and labels them "L: Active"
     * through "L: Out gain".
     */
    public LeisureCompressor(final X32_FxProcessingFactoryBase source, final String prefix, final int channelBase) {
        super(source);
        active = source.parameters[channelBase].toggle(prefix + "Active");
        gain = source.parameters[channelBase + 1].range(prefix + "Gain", 0f, 100f, 2f, false, "", 0, 0f);
        peak = source.parameters[channelBase + 2].range(prefix + "Peak", 0f, 100f, 2f, false, "", 0, 0f);
        // Mode value 0 is Comp and 1 is Limit.
        compMode = source.parameters[channelBase + 3].choice(prefix + "Mode", new String[]{"Comp", "Limit"});
        outGain = source.parameters[channelBase + 4].range(prefix + "Out gain", -18f, 6f, 0.5f, false, " dB", 1, 0f);
    }

    @Override
    public Property<Float>[] getSeries() {
        return new Property[]{new OnOffBinding(active), gain, peak, new FloatToIntBinding(compMode), outGain};
    }

    @Override
    public String getId() {
        return "Leisure Comp";
    }

    @Override
    public String getLabel() {
        return "Dynamics";
    }

    @Override
    public String getNote() {
        return "wing_fx_la_amp_sm";
    }
}
