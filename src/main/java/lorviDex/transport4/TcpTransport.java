/*
 * Carries byte messages over one TCP connection, either dialled out by connect or handed in as an
 * already accepted socket. Attaching a socket starts a receive thread, which forwards incoming
 * chunks to the listener, and a queue worker, which writes the messages given to accept. A socket
 * error on either side reports onClosed and calls disconnect. disconnect closes the socket,
 * interrupts the reader and stops the writer.
 */
package lorviDex.transport4;

import lorviDex.worker.QueueWorker;
import lorviDex.worker.QueueWorker.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class TcpTransport extends Transport implements Processor<byte[]> {

	private final int port;
	private Socket socket;
	private InetAddress remoteAddress;
	private InputStream input;
	private OutputStream output;
	private Thread receiveThread;
	private final QueueWorker<byte[]> sender=new QueueWorker<>(this, "TcpNetSend");
	private int bufferSize = 100;
	private boolean connected=false;

	public TcpTransport(int port) {
		this.port=port;
	}
	public TcpTransport(Socket socket, DatagramListener listener) throws IOException {
		// The listener is set before attaching because attachSocket starts the receive thread,
		// which uses the listener at once.
		this(0);
		setListener(listener);
		attachSocket(socket);
	}

	public final void connect(InetAddress serverip) throws TransportException {
		connected=true;
		try {
			Socket netSocket=new Socket();
			netSocket.setTcpNoDelay(true);
			// Nagle's algorithm is turned off so each write goes out without delay, and the
			// connect attempt times out after 8000 ms.
			netSocket.connect(new InetSocketAddress(serverip, port), 8000);
			attachSocket(netSocket);
		} catch(IOException e) {
			throw new TransportException(e.getMessage());
		}
	}

	public final void disconnect() {
		synchronized(this) {
			if(!connected) {
				return;
			}
			// connected is cleared before the socket is closed. The reader's resulting IOException
			// then finds it false and skips a second onClosed and disconnect.
			connected=false;
			if(socket != null) {
				try {
					socket.close();
				} catch(IOException ign) {}
			}
			if(receiveThread != null) {
				receiveThread.interrupt();
			}
		}
		// outside this lock: the send worker holds the queue's lock while a failed write calls disconnect
		sender.stop();
	}

	@Override
	public final void accept(byte[] msg) {
		if(msg == null) {
			return;
		}
		sender.enqueue(msg);
	}

	public final InetAddress getRemoteAddress() {
		Socket s=socket;
		if(s == null) {
			return null;
		}
		return s.getInetAddress();
	}

	private void attachSocket(Socket socket) throws IOException {
		synchronized(this) {
			connected=true;
			this.socket=socket;
			remoteAddress=socket.getInetAddress();
			input=socket.getInputStream();
			output=socket.getOutputStream(); 
	
			receiveThread=new Thread(new TcpReceiveLoop(), "TcpNetReceive");
			receiveThread.start();
			sender.start();
		}
	}

	@Override
	public final boolean process(byte[] bs) {
		return writeBytes(bs);
	}

	// returns false once the connection is lost
	private boolean writeBytes(byte[] msg) {
		try {
			output.write(msg);
			output.flush();
		} catch(IOException e) {
			// Any other IOException drops just this message and keeps the queue running. Returning
			// false stops the worker.
			if(socket.isClosed() || e instanceof SocketException) {
				listener.onClosed();
				disconnect();
				return false;
			}
		}
		return true;
	}

	@Override public void write(byte[] sbuf) {
	}

	final class TcpReceiveLoop implements Runnable {
		@Override
		public final void run() {
			// One buffer of bufferSize bytes, 100 by default, is reused for every read, so the
			// listener must copy what it keeps. A stream has no per-chunk sender, hence the null
			// address and port 0.
			final byte[] buf=new byte[bufferSize];
			while(!socket.isClosed()) {
				try {
					final int length=input.read(buf);
					if(length == -1) {
						listener.onClosed();
						break;
					}
					listener.onDatagram(buf, length, null, 0);
				} catch(IOException e) {
					if(connected) {
						listener.onClosed();
						disconnect();
					}
					break;
				}
			}
		}
	}
}
