/*
 * A UDP transport created with the fixed port number 10023 for console discovery.
 */
package lorviDex.console2;

import lorviDex.transport4.UdpTransport;

/**
 * DiscoveryChannel channel for console.
 *
 */
public final class DiscoveryChannel extends UdpTransport{

    public DiscoveryChannel(){
        super(10023);
    }
}
