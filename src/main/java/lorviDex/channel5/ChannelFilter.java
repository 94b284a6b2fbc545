package lorviDex.channel5;

import lorviDex.buffer2.FixedPoint;
import lorviDex.gauge.GatedGauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.property.PropertyFactory;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.mixer3.MixerEditor;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

public final class ChannelFilter extends GateData {
    public ChannelFilter(ChannelKey key) {
        // The gauge is gated by gateOn, which is bound right after it is created.
        super(new GatedGauge());
        MixerBase<?> mixer = key.mixer;
        PropertyFactory factory = ((MixerEditor<?>) key.mixer).connector;
        this.gateOn = factory.createBoolean("3849/" + key.number, false);
        key.registry.onRemoved(this.gateOn);
        ((GatedGauge) this.settings).bindEnabled(this.gateOn);
        // The attack, hold and release keys are 3853, 3855 and 3854, so the key order differs from
        // the field order.
        this.attack = factory.createFloat("3853/" + key.number, 0.0f, mixer.levelSource.delayConverter);
        key.registry.onRemoved(this.attack);
        this.hold = factory.createFloat("3855/" + key.number, 0.0f, mixer.levelSource.hpfConverter);
        key.registry.onRemoved(this.hold);
        this.release = factory.createFloat("3854/" + key.number, 0.0f, mixer.levelSource.lpfConverter);
        key.registry.onRemoved(this.release);
        // The threshold and range defaults are fixed-point encoded, and the timing fields are not.
        this.threshold = factory.createFloat("3851/" + key.number, FixedPoint.toFixed(0.0f), mixer.levelSource.knobConverter);
        key.registry.onRemoved(this.threshold);
        this.range = factory.createFloat("3852/" + key.number, FixedPoint.toFixed(0.0f), mixer.levelSource.midConverter);
        key.registry.onRemoved(this.range);
        // The meter keeps the maximum reading rather than the current one.
        this.meter = new MaxGauge();
    }
}
