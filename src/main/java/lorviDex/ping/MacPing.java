/*
 * Overrides only the command UnixPing runs: ping with -t 10 instead of -w 10, same half-second
 * interval.
 */
package lorviDex.ping;

import java.net.InetAddress;

public final class MacPing extends UnixPing {

    @Override
    protected final String[] buildCommand(InetAddress adr) {
        return new String[] {"ping", "-t", "10", "-i", "0.5",
                NetworkUtils.ipToString(NetworkUtils.bytesToInt(adr.getAddress()))};
    }
}
