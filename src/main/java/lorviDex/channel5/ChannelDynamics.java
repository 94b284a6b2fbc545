/*
 * Binds one channel's dynamics section to connector properties keyed "<id>/<group index>": on,
 * threshold, attack, release, gain, ratio and soft knee. Each property is registered with the
 * key's session for removal. The on property drives the GatedGauge handed to the superclass, and a
 * separate new Gauge serves as the meter.
 */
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
        super(new GatedGauge());
        MixerBase<?> mixer = key.target;
        PropertyFactory factory = ((MixerEditor<?>) key.target).connector;
        this.on = factory.createBoolean("4873/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.on);
        ((GatedGauge) this.settings).bindEnabled(this.on);
        // Threshold and gain default to FixedPoint.toFixed(0.0f), while attack and release default
        // to a plain 0.0f.
        this.threshold = factory.createFloat("4875/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.thresholdConverter);
        key.lookup.onRemoved(this.threshold);
        this.attack = factory.createFloat("4878/" + key.getGroupIndex(), 0.0f, mixer.levelSource.attackConverter);
        key.lookup.onRemoved(this.attack);
        this.release = factory.createFloat("4879/" + key.getGroupIndex(), 0.0f, mixer.levelSource.releaseConverter);
        key.lookup.onRemoved(this.release);
        this.gain = factory.createFloat("4877/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.sendConverter);
        key.lookup.onRemoved(this.gain);
        // Ratio is an integer whose converter is fetched on demand through the level source method
        // reference.
        this.ratio = factory.createInteger("4876/" + key.getGroupIndex(), 0, mixer.levelSource::getOutputConverter);
        key.lookup.onRemoved(this.ratio);
        this.softKnee = factory.createBoolean("4880/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.softKnee);
        this.meter = new Gauge();
    }
}
