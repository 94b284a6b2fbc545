/*
 * Builds port sources that report to the given listener, and also takes a latency and gives driver
 * info.
 */
package lorviDex.midimap;

import lorviDex.util3.KeyedValue;

import java.util.List;

public interface DriverProvider
{
    List<PortSource> createPortSources(PortListener listener);

    void setLatency(int latency);

    KeyedValue[] getDriverInfos();
}
