/*
 * start opens a UDP transport on port 51320 at the given local address, builds the request once
 * from the subclass and starts a retry timer. Each tick of that timer writes the same request.
 * Every datagram received is decoded and passed, with its sender, to the listener. stop halts the
 * timer before closing the socket.
 */
package lorviDex.net2;

import lorviDex.timer.Timer;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;

/**
 * 发现对象的基类。
 *
 */
public abstract class DiscoveryClient implements TimerListener, DatagramListener {
    public DiscoveryListener listener;
    private byte[] requestBytes;
    private final UdpTransport socket = new UdpTransport(51320);
    private final Timer retryTimer = new Timer(0, 3000);

    public DiscoveryClient() {
        socket.setListener(this);
        retryTimer.listener = this;
    }

    public final void start(InetAddress address) throws TransportException {
        socket.setLocalAddress(address);
        socket.open();
        // The request is built after the socket opens and before the timer starts, because the
        // timer's ticks send requestBytes.
        requestBytes = buildRequest();
        retryTimer.start();
    }

    public final void stop() {
        retryTimer.stop();
        socket.close();
    }

    @Override
    public final void onTick() {
        socket.write(requestBytes);
    }

    @Override
    public final void onDatagram(byte[] data, int length, InetAddress sender, int port) {
        if (listener == null) {
            return;
        }
        // The reply is decoded with the platform default charset; replies are dropped while
        // listener is null.
        String message = new String(data, 0, length);
        listener.onReply(new DiscoveryReply(message, sender));
    }

    @Override
    public final void onClosed() {
        // nothing
    }

    abstract protected byte[] buildRequest();
}
