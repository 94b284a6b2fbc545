package lorviDex.features.meter;

import lorviDex.gauge.Gauge;
import lorviDex.registry.Singleton;

/**
 * Per-channel meter feature, looked up from the channel's registry by its class.
 */
@Singleton(key = "chMeter")
public final class ChannelMeter {
    public final Gauge meter = new Gauge();
}
