/*
 * Sends and receives UDP datagrams for one remote endpoint. open creates a plain socket, a socket
 * bound to bindPort, or a multicast socket. It then starts a receive thread that feeds the
 * listener and a queue worker that sends each packet. accept sends to remoteAddress, while write
 * sends to localAddress; both use the remote port. close stops the worker and the thread and
 * closes the socket.
 */
package lorviDex.transport4;

import lorviDex.threads.ThreadPools;
import lorviDex.worker.QueueWorker;
import lorviDex.worker.QueueWorker.Processor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

public class UdpTransport extends Transport implements Processor<DatagramPacket> {
	private final int bindPort;
	public InetSocketAddress remoteAddress;
	private DatagramSocket socket;
	private final QueueWorker<DatagramPacket> sendQueue=new QueueWorker<>(this, "UdpNetSend");
	private InetAddress localAddress;
	private Thread receiveThread; 
	private boolean running;
	public int bufferSize=512;
	public NetworkInterface multicastInterface = null;
	private int port;

	public UdpTransport(int port) {
		this(port, -1);
	}

	public UdpTransport(int remotePort, int bindPort) {
		this.port=remotePort;
		this.bindPort=bindPort;
		this.localAddress=ThreadPools.defaultAddress(); 
	}

	public final void setLocalAddress(InetAddress localAddress2) {
		if(localAddress2 == null) {
			this.localAddress=ThreadPools.defaultAddress();
		} else {
			this.localAddress=localAddress2;
		}
	}

	public final boolean isClosed() {
		return socket == null;
	}
	public final void open() throws TransportException {
		if(running) {
			return;
		}
		try {
			// The socket field is assigned before the receive loop is built, because the loop
			// copies it when it is constructed.
			DatagramSocket sk=socket=createSocket();
			sk.setBroadcast(true);
			running=true;
			Thread t=new Thread(new UdpReceiveLoop(bufferSize), "UdpNetReceive");
			t.start();
			sendQueue.start();
			receiveThread=t;
		} catch(IOException e) {
			running=false;
			throw new TransportException(e.getMessage());
		}
	}

	private DatagramSocket createSocket() throws IOException {
		if(bindPort == -1) {
			return new DatagramSocket(); // bound to any free local port
		}
		if(multicastInterface != null) {
			MulticastSocket mso = new MulticastSocket(bindPort);
			mso.setNetworkInterface(multicastInterface);
			// This joins the group at remoteAddress, so setRemoteAddress has to be called before
			// open in this case.
			mso.joinGroup(remoteAddress.getAddress());
			return mso;
		}
		return new DatagramSocket(bindPort);
	}

	public final void close() {
		// running is cleared first so the receive loop, woken by the socket closing, exits rather
		// than keep counting errors.
		running=false;
		sendQueue.stop();
		if(receiveThread != null) {
			receiveThread.interrupt();
			this.receiveThread=null;
		}
		DatagramSocket d=socket;
		if(d != null) {
			d.close();
		}
	}

	public final void setRemoteAddress(InetAddress ipv4addr) {
		this.remoteAddress = new InetSocketAddress(ipv4addr, port);
	}

	@Override public final void write(byte[] sbuf) {
		try {
			sendPacket(new DatagramPacket(sbuf, sbuf.length, localAddress, port));
		} catch(NullPointerException e) {}
	}

	public final void accept(byte[] arg0) {
		sendPacket(new DatagramPacket(arg0, arg0.length, remoteAddress)); 
	}

	public final void sendPacket(DatagramPacket data) {
		this.sendQueue.enqueue(data);
	}

	public final int getLocalPort() {
		if(this.socket == null) {
			// Before open, this reports the configured bindPort, which is -1 when none was given.
			return bindPort;
		}
		return socket.getLocalPort();
	}

	@Override
	public final boolean process(DatagramPacket arg0) {
		return sendDatagram(arg0);
	}

	final class UdpReceiveLoop implements Runnable {
		private final DatagramPacket p;
		private final byte[] buf;
		private final DatagramSocket socket=UdpTransport.this.socket;

		UdpReceiveLoop(int bufferSize) {
			this.buf=new byte[bufferSize];
			this.p=new DatagramPacket(buf, buf.length);
		}
		private int errorCount=0;
		@Override public final void run() {
			while(running && !socket.isClosed()) {
				try {
					socket.receive(p);
					listener.onDatagram(p.getData(), p.getLength(), p.getAddress(), p.getPort());
					// receive shrinks the packet length to the datagram's size, so the length is
					// reset each time. Without the reset, after a 40-byte datagram a later
					// 100-byte one would be cut to 40 bytes. The listener gets the shared buffer
					// and must copy it before returning.
					p.setLength(buf.length);
				} catch(IOException e) {
					String s=e.getMessage();
					// An EBADF message means the descriptor is gone, so the loop stops and reports
					// closed.
					if(s != null && s.contains("EBADF")) {
						running=false;
						listener.onClosed();
						break;
					}
					// Errors are counted over the loop's whole life, not in a row. The 16th one
					// stops receiving without calling onClosed.
					if(++errorCount > 15) {
						running=false;
						break;
					}
				} catch(UnsupportedOperationException e) {
				}
			}
		}
	}  

	// return true to continue processing queue
	private boolean sendDatagram(DatagramPacket msg) {
		
		try {
			socket.send(msg);
		} catch(IOException e) {
		} catch(UnsupportedOperationException ign) {}
		return true;
	}

	public final void setPort(int port) {
		this.port=port;
		if(remoteAddress != null) {
			// InetSocketAddress cannot be changed, so a new one is built with the new port.
			remoteAddress=new InetSocketAddress(remoteAddress.getAddress(), port);
		}
	}
}
