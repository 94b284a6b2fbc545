/*
 * Immutable pair holding a discovery reply's text and the address it came from.
 */
package lorviDex.session2;

import java.net.InetAddress;

public final class FinderResult {
    public final String message;
    public final InetAddress address;

    public FinderResult(String message, InetAddress address) {
        this.message = message;
        this.address = address;
    }
}
