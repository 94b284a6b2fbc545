/*
 * Receives data from a transport, together with its sender, plus the closed notice.
 */
package lorviDex.transport4;

import java.net.InetAddress;

public interface DatagramListener {
	void onDatagram(byte[] bytes, int length, InetAddress addrs, int port);
	void onClosed();
}
