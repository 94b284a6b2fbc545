/*
 * Finds devices with a UDP request: start binds the socket to the given local address, takes the
 * request bytes from the subclass, then starts a timer whose ticks send the request. Every
 * datagram received is turned into text and passed, with the sender's address, to the listener.
 */
package lorviDex.session2;

import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;
import lorviDex.timer.Timer;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.net.InetAddress;

/**
 * Discovers devices on the local network.
 * 
 */
public abstract class Finder implements
        TimerListener,
        DatagramListener {
	
	private final UdpTransport socket;
	private final Timer timer;	
	private byte[] payload;
	private InetAddress address;
    public FinderListener listener;	
	
	public Finder() {
		this.socket = new UdpTransport(51320);
        this.timer = new Timer(0, 3000);

		this.socket.setListener(this);		
		this.timer.listener = this;
	}

    public final void start(InetAddress address) throws TransportException {
        socket.setLocalAddress(address);
        socket.open();        
        // The payload is set before the timer starts, so the first tick already has something to
        // send.
        payload = getRequestPayload();
        timer.start();
    }

    protected abstract byte[] getRequestPayload();

    public final void stop() {
        timer.stop();
        socket.close();
    }

    @Override
    public final void onTick() {
        // While address is null, the request goes out through write; otherwise it goes through
        // accept.
        if (address == null) {
            socket.write(payload);
        }        
        else socket.accept(payload);
    }

    @Override
    public final void onDatagram(byte[] data, int count, InetAddress ip, int port) {
        if (listener == null) return;
        
        // Decodes with the platform default charset.
        String response = new String(data, 0, count);
        listener.onFound(new FinderResult(response, ip));
    }
    
    @Override
    public final void onClosed() { }
    
    public static final class BroadcastFinder extends Finder {

        @Override
        protected final byte[] getRequestPayload() {
            // Fixed text request, encoded with the platform default charset.
            return "GLD Find".getBytes();
        }
    }
}
