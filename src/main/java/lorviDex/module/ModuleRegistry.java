/*
 * Base for registries that keep one module per group, with descriptor properties and gauges;
 * subclasses build each channel's state.
 */
package lorviDex.module;

import lorviDex.gauge.Gauge;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.model.ChannelState;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public abstract class ModuleRegistry<T extends ModuleBase>
{
    public Property<ModuleDescriptor>[] groups;

    public MaxGauge[] labelsByModule;
    public Gauge[] styles;

    @Traversal
    public T[] modules;

    public ModuleItem[] itemsAt(int groupIndex)
    {
        // The group index both selects the module and is passed on to its getItems.
        return modules[groupIndex].getItems(groupIndex);
    }

    public abstract ChannelState buildState(int channelIndex, MixerBase<?> mx);
}
