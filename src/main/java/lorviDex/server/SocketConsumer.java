/*
 * Callback that receives each socket accepted by the listening thread.
 */
package lorviDex.server;

import java.net.Socket;

public interface SocketConsumer {
	void accept(Socket socket);
}
