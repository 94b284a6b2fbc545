/*
 * Holds one network interface's name and display name, plus address, netmask, prefix, hardware
 * address and broadcast fields that callers fill in after construction; describe formats them as
 * dotted IPv4.
 */
package lorviDex.ping;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * Represents one active interface.
 */

public final class NetInterface {
    public final NetworkInterface networkInterface;
    /**
     * These stay null until assigned, and describe needs address to hold at least four bytes.
     */
    public byte[] address, netmask, hardwareAddress;
    public short prefixLength;
    public InetAddress broadcast;
    public final String name, displayName;

    public NetInterface(NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;

        name = networkInterface.getName();
        displayName = networkInterface.getDisplayName();
    }

    /**
     * @return the info, e.g. 10.0.1.4 (eth1), bc: 10.0.1.255
     */
    public final String describe() {
        // Prints N/A when broadcast was never set.
        return NetworkUtils.ipToString(NetworkUtils.bytesToInt(address)) + " (" + name + "), bc: " +
                (broadcast == null ? "N/A" : NetworkUtils.ipToString(NetworkUtils.bytesToInt(broadcast.getAddress())));
    }
}
