package lorviDex.features.meter;

import lorviDex.gauge.Gauge;

/**
 * Per-channel meter feature, looked up from the channel's registry by its class.
 */
public final class ChannelMeter {
    public final Gauge meter = new Gauge();
}
