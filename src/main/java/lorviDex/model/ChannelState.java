/*
 * Mutable record of one channel's state: index, owning registry, labels, four brush gauges,
 * palettes and a value array property. The constructor sets only index and owner; the rest stay
 * null or zero until filled.
 */
package lorviDex.model;

import lorviDex.gauge.Gauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

public final class ChannelState
{
    public int index;
    public int count;

    public final ModuleRegistry owner;

    public KeyedValue<String>[] labels;
    public MaxGauge primaryBrush;
    public MaxGauge secondaryBrush;
    public MaxGauge tertiaryBrush;
    public MaxGauge quaternaryBrush;
    public Gauge[] palettes;
    public Property<float[]> values;

    public ChannelState(int channelIndex, ModuleRegistry mod)
    {
        index = channelIndex;
        owner = mod;
    }
}
