package lorviDex.network3;

import lorviDex.channel11.HostEntry;

/**
 * Receives host discovery and local interface change events.
 */
public interface NetworkListener {
    void onAdded(HostEntry host);

    void onRemoved(HostEntry host);

    void onAddressChanged(String address);

    void onNameChanged(String name);
}
