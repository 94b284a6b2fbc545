/*
 * Builds a compressor's six float controls, plus an optional on/off toggle, from consecutive slots
 * of the processing factory's parameter array. It exposes them in slot order as one series, along
 * with fixed id, label and note strings. The constructor's boolean flag decides whether a toggle
 * is created and whether the series starts with it.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class CompressorEffect extends EffectBase {

    /**
     * Left null when the constructor is told not to create a toggle, so the field cannot be final;
     * getSeries tests it to choose between the six-entry and seven-entry layout.
     */
    public Property<Boolean> active;
    public final Property<Float> inGain;
    public final Property<Float> threshold;
    public final Property<Float> time;
    public final Property<Float> bias;
    public final Property<Float> outGain;
    public final Property<Float> balance;

    public CompressorEffect(X32_FxProcessingFactoryBase fx, int type, String prefix, boolean active) {
        super(fx);
        if (active) {
            this.active = fx.parameters[type].toggle("Active");
            // Skipping the toggle's slot shifts every later control by one: with type 3 and the
            // flag set, the toggle takes slot 3 and balance slot 9, while without it input gain
            // takes slot 3 and balance slot 8.
            ++type;
        }

        this.inGain = fx.parameters[type].range(prefix + "In gain", -20, 0, 0.5f, false, " dB", 1, 1);
        ++type;
        this.threshold = fx.parameters[type].range(prefix + "Thr", 0, 10, 0.5f, false, "", 1, 0.0f);
        ++type;
        this.time = fx.parameters[type].range(prefix + "Time", 1, 6, 1.0f, false, "", 0, 0.0f);
        ++type;
        this.bias = fx.parameters[type].linear(prefix + "Bias", 2.0f);
        ++type;
        this.outGain = fx.parameters[type].range(prefix + "Out gain", -18, 6, 0.5f, false, " dB", 1, 0.75f);
        ++type;
        this.balance = fx.parameters[type].range(prefix + "Balance", -100, 100, 5.0f, false, " %", 0, 0.5f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<Float>[] getSeries() {
        if (active == null) {
            return new Property[]{
                    inGain, threshold, time,
                    bias, outGain, balance
            };
        } else {
            return new Property[]{
                    new OnOffBinding(active),
                    inGain, threshold, time,
                    bias, outGain, balance
            };
        }
    }

    @Override
    public String getId() {
        return "Fair Comp";
    }

    @Override
    public String getLabel() {
        return "Dynamics";
    }

    @Override
    public String getNote() {
        return "wing_fx_fair_sm";
    }
}
