/*
 * Monitor controls, annotated as a singleton with key mon: enabled, muted and solo flags plus
 * level, gain and threshold values.
 */
package lorviDex.channel12;

import lorviDex.property.Property;
import lorviDex.registry.Singleton;

@Singleton(key = "mon")
public interface MonitorControls
{
    Property<Boolean> getEnabled();

    Property<Float> getLevel();

    Property<Boolean> getMuted();

    Property<Float> getGain();

    Property<Float> getThreshold();

    Property<Boolean> getSolo();
}
