package lorviDex.ping;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * To use:
 * <ol>
 *     <li> Enumerate network interfaces with {@link #listInterfaces()}.
 *     <li> Find a usable interface with {@link #findUsableInterface()}.
 * </ol>
 */

public final class NetworkUtils {

    /**
     * Finds an interface that contains {@code address} in the list given by {@code interfaces}.
     * @return The interface, or null if the address is out of bounds from all the interfaces.
     */
    public static NetInterface findInterfaceFor(InetAddress address, List<NetInterface> interfaces) {
        // The first interface whose subnet contains the address wins, so list order decides ties.
        for (NetInterface i : interfaces)
            if (NetworkUtils.inSameSubnet(bytesToInt(i.address), bytesToInt(i.netmask), bytesToInt(address.getAddress())))
                return i;

        return null;
    }

    /** @return whether the interface is usable, i.e. not a loopback, tethering, virtual or mobile device. */
    public static boolean isUsable(NetInterface n) {
        if ("lo".equals(n.name) || "lo0".equals(n.name) ||  // skip loopback devices
                n.name.contains("pdp_ip") || n.name.contains("p2p") || // tethering
                n.displayName.contains("VirtualBox") || n.displayName.contains("VMware") || // VMs
                n.displayName.contains("Kernel") || n.displayName.contains("Tunneling") ||
                n.displayName.contains("WAN") || n.displayName.contains("ISATAP") ||
                n.name.startsWith("rmnet") ||  // mobile network
                n.name.startsWith("radio") ||  // mobile network
                n.name.startsWith("bridge"))  // hotspot
            return false;

        // skip devices with no subnet mask or those in the form 0.X.X.X
        return !(n.address == null || n.prefixLength == 0 || n.address[0] == 0x00);
    }

    /** @return the first good interface or null if none is found. */
    public static NetInterface findUsableInterface() throws SocketException {
        for (NetInterface i : listInterfaces()) if (isUsable(i)) return i;
        return null;
    }

    /** @return a list of all broadcast-capable IPv4 network interfaces */
    public static List<NetInterface> listInterfaces() throws SocketException {
        List<NetInterface> ifaces = new ArrayList<>();
        Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces();
        if (list == null) return ifaces;

        for (NetworkInterface niface : Collections.list(list)) {

            NetInterface iface = new NetInterface(niface);
            try {
                iface.hardwareAddress = niface.getHardwareAddress();

                for (InterfaceAddress address : niface.getInterfaceAddresses()) {
                    // Only IPv4 addresses are considered.
                    if (address.getAddress() instanceof Inet6Address) continue;

                    iface.address = address.getAddress().getAddress();
                    iface.prefixLength = address.getNetworkPrefixLength();
                    iface.netmask = prefixToMask(iface.prefixLength);
                    iface.broadcast = address.getBroadcast();
                    // Keeps looking for an IPv4 address that has a broadcast address; the fields
                    // hold the last one tried.
                    if (iface.broadcast == null) continue;
                    break;
                }
            } catch (SocketException ignored) {}

            // A first byte of 0x7F (127.X.X.X) marks a loopback address.
            if (iface.address == null || iface.broadcast == null || iface.netmask == null ||
                    iface.address[0] == 0x7F) continue;  // loopback device

            ifaces.add(iface);
        }

        return ifaces;
    }

    /** @return the address in DNS form, e.g. "199.1.2.14" */
    public static String ipToString(int ip) {
        // The >>> on the top byte keeps it unsigned; the other bytes are masked with 0xff.
        return (ip >>> 24) + "." + (ip >> 16 & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip & 0xff);
    }

    /** Converts, e.g. the bytes [192,168,0,4] to int 0xC0A80004, i.e. 192.168.000.004 */
    public static int bytesToInt(byte[] src) {
        int ip;
        // & 0xff stops sign extension, since byte 192 is -64 in Java. At least 4 bytes are
        // required.
        ip =  (src[0] & 0xff) << 24;
        ip |= (src[1] & 0xff) << 16;
        ip |= (src[2] & 0xff) << 8;
        ip |=  src[3] & 0xff;
        return ip;
    }

    public static InetAddress limitedBroadcast() {
        try {
            // Four -1 bytes are 255.255.255.255.
            return InetAddress.getByAddress(new byte[] {-1, -1, -1, -1});
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Checks whether {@code ip} and {@code searched} are in the same subnet.
     * For example, inSameSubnet(192.168.0.4, 255.255.255.0, 192.168.0.14) is true,
     * inSameSubnet(192.168.0.4, 255.255.255.0, 192.168.1.14) is false.
     * @param netmask the subnet mask in int form (e.g. 0xFFFFFF00 for 255.255.255.0)
     */
    public static boolean inSameSubnet(int ip, int netmask, int searched) {
        for (int i = 0; i < 32; i++) {
            // Compares ip and searched shifted right by i at each bit set in the mask; the whole
            // shifted values are compared, not single bits.
            if ((netmask >> i & 0x1) == 1 && (ip >> i) != (searched >> i)) return false;
        }
        return true;
    }

    /** @return byte-form of IPv4 mask, e.g. prefixToMask((short) 24) = [255 255 255 0] */
    private static byte[] prefixToMask(short prefix) {
        int mask = 0;
        // Sets the top prefix bits: 24 gives 0xFFFFFF00.
        for (int i = 0; i < prefix; i++) mask |= 0x1 << 31-i;
        return new byte[] {(byte) (mask >> 24), (byte) (mask >> 16),(byte) (mask >> 8), (byte) mask};
    }
}
