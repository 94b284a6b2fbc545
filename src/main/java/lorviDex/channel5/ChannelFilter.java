/*
 * Creates one channel's gate properties: on flag, attack, hold, release, threshold and range. The
 * connector creates them under ids from 3849 to 3855 followed by the group index, and each is
 * registered with the key's session for removal.
 */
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
        super(new GatedGauge());
        MixerBase<?> mixer = key.target;
        PropertyFactory factory = ((MixerEditor<?>) key.target).connector;
        this.gateOn = factory.createBoolean("3849/" + key.getGroupIndex(), false);
        key.lookup.onRemoved(this.gateOn);
        ((GatedGauge) this.settings).bindEnabled(this.gateOn);
        this.attack = factory.createFloat("3853/" + key.getGroupIndex(), 0.0f, mixer.levelSource.gateAttackConverter);
        key.lookup.onRemoved(this.attack);
        this.hold = factory.createFloat("3855/" + key.getGroupIndex(), 0.0f, mixer.levelSource.gateHoldConverter);
        key.lookup.onRemoved(this.hold);
        this.release = factory.createFloat("3854/" + key.getGroupIndex(), 0.0f, mixer.levelSource.gateReleaseConverter);
        key.lookup.onRemoved(this.release);
        // Threshold and range default to FixedPoint.toFixed(0.0f), while the timing properties
        // default to plain 0.0f.
        this.threshold = factory.createFloat("3851/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.knobConverter);
        key.lookup.onRemoved(this.threshold);
        this.range = factory.createFloat("3852/" + key.getGroupIndex(), FixedPoint.toFixed(0.0f), mixer.levelSource.midConverter);
        key.lookup.onRemoved(this.range);
        // The meter is a MaxGauge, not the plain Gauge used by ChannelDynamics.
        this.meter = new MaxGauge();
    }
}
