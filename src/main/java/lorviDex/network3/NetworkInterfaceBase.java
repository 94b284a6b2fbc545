package lorviDex.network3;

import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.transport4.TransportException;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans network events out to registered listeners; the copy-on-write list allows adding or
 * removing listeners during dispatch.
 */
public abstract class NetworkInterfaceBase implements NetworkListener {
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    protected String interfaceName;

    public NetworkInterfaceBase(ConfigGroup config) {
        // A null name means no interface was configured, so any usable interface is picked.
        interfaceName = config.getString("nic", null);
    }

    public final void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public abstract void open() throws TransportException;

    public abstract void connectTo(InetAddress desc);

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    @Override
    public final void onAdded(HostEntry entry) {
        for (NetworkListener listener : listeners) {
            listener.onAdded(entry);
        }
    }

    @Override
    public final void onRemoved(HostEntry entry) {
        for (NetworkListener listener : listeners) {
            listener.onRemoved(entry);
        }
    }

    @Override
    public final void onAddressChanged(String address) {
        for (NetworkListener listener : listeners) {
            listener.onAddressChanged(address);
        }
    }

    @Override
    public final void onNameChanged(String name) {
        for (NetworkListener listener : listeners) {
            listener.onNameChanged(name);
        }
    }

    public final NetInterface getInterface() throws SocketException {
        return findInterface(interfaceName);
    }

    /**
     * Returns the interface with the exact name, falling back to any usable one when the name is
     * null or not found.
     */
    public static NetInterface findInterface(String name) throws SocketException {
        if (name == null) {
            return NetworkUtils.findUsableInterface();
        }
        for (NetInterface item : NetworkUtils.listInterfaces()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return NetworkUtils.findUsableInterface();
    }

    protected final InetAddress resolveAddress() throws SocketException {
        NetInterface entry = findInterface(interfaceName);
        // Yields the interface's broadcast address, or null when no interface is found.
        return entry == null ? null : entry.broadcast;
    }
}
