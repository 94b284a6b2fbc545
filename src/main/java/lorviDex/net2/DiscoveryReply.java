/*
 * Holds a discovery reply's decoded text and the address it came from.
 */
package lorviDex.net2;

import java.net.InetAddress;

/**
 * The result of a discovery.
 */
public final class DiscoveryReply {

    public final String message;
    public final InetAddress sender;

    public DiscoveryReply(String message, InetAddress sender) {
        this.message = message;
        this.sender = sender;
    }
}
