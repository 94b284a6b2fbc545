/*
 * Listens for TCP connections on the fixed port 3804 and hands each accepted socket to a
 * SocketConsumer on a dedicated thread. The socket is bound in the constructor, so a port already
 * in use fails there with IOException. The interrupt flag is checked only between accepts.
 */
package lorviDex.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class ServerAcceptor {
	public AcceptThread thread;

	public static final class AcceptThread extends Thread {
		private final ServerSocket serverSocket;
		private final SocketConsumer connectionHandler;

		public static ServerSocket socketOf(AcceptThread thread) {
			return thread.serverSocket;
		}

		public AcceptThread(SocketConsumer connectionHandler) throws IOException {
			this.connectionHandler=connectionHandler;
			serverSocket=new ServerSocket(3804);
		}

		@Override public final void run() {
			while(true) {
				if(isInterrupted()) {
					return;
				}
				try {
					Socket socket=serverSocket.accept();
					connectionHandler.accept(socket);
				} catch(IOException e) {
				}
			}
		}
	}
}
