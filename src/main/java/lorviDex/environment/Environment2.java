package lorviDex.environment;

import lorviDex.midimap.DriverProvider;
import lorviDex.ping.Pinger;
import lorviDex.shared.Marker;
import lorviDex.tasks.TaskRunner;
import lorviDex.util3.KeyedValue;

import java.net.InetAddress;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Access point to shared services such as the executor and channels.
 */
public interface Environment2 {
    TaskRunner getMetrics();

    Marker getAudio();

    String getName();

    NetworkConfig storageInfo();

    InetAddress getAddress();

    Pinger getInterface();

    DriverProvider getDriverProvider();

    KeyedValue<String>[] getChannels();

    ScheduledThreadPoolExecutor getExecutor();

    boolean isEnabled();

    void reset();
}
