package lorviDex.channel5;

import lorviDex.buffer2.FixedPoint;
import lorviDex.gauge.GatedGauge;
import lorviDex.gauge.Gauge;
import lorviDex.mixer.MixerBase;
import lorviDex.channels2.DynamicsChannel;
import lorviDex.property.PropertyFactory;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.mixer3.MixerEditor;

public final class ChannelDynamics extends DynamicsChannel {
    public ChannelDynamics(ChannelKey key) {
        // The gated gauge follows the enabled flag bound just below.
        super(new GatedGauge());
        MixerBase<?> mixer = key.mixer;
        PropertyFactory factory = ((MixerEditor<?>) key.mixer).connector;
        this.enabled = factory.createBoolean("4873/" + key.number, false);
        key.registry.onRemoved(this.enabled);
        ((GatedGauge) this.settings).bindEnabled(this.enabled);
        // The hold and send defaults go through FixedPoint.toFixed, while ratio and release start
        // at a raw 0.
        this.hold = factory.createFloat("4875/" + key.number, FixedPoint.toFixed(0.0f), mixer.levelSource.holdConverter);
        key.registry.onRemoved(this.hold);
        this.ratio = factory.createFloat("4878/" + key.number, 0.0f, mixer.levelSource.ratioConverter);
        key.registry.onRemoved(this.ratio);
        this.release = factory.createFloat("4879/" + key.number, 0.0f, mixer.levelSource.releaseConverter);
        key.registry.onRemoved(this.release);
        this.send = factory.createFloat("4877/" + key.number, FixedPoint.toFixed(0.0f), mixer.levelSource.sendConverter);
        key.registry.onRemoved(this.send);
        // The mode converter is supplied as a method reference, so it is resolved per use.
        this.mode = factory.createInteger("4876/" + key.number, 0, mixer.levelSource::getModeConverter);
        key.registry.onRemoved(this.mode);
        this.softKnee = factory.createBoolean("4880/" + key.number, false);
        key.registry.onRemoved(this.softKnee);
        // The meter is a plain Gauge, separate from the gated one passed to super.
        this.meter = new Gauge();
    }
}
