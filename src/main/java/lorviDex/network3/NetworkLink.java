package lorviDex.network3;

import lorviDex.config.ConfigGroup;
import lorviDex.sending.SendQueue;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * UDP link that repeatedly sends a fixed payload through a send queue started on construction.
 */
public abstract class NetworkLink extends NetworkInterfaceBase implements DatagramListener {
    public final UdpTransport transport;
    private final byte[] payload;
    protected SendQueue sendQueue;

    public NetworkLink(ConfigGroup config, UdpTransport transport, byte[] payload) {
        super(config);
        this.transport = transport;
        transport.setListener(this);
        this.payload = payload;
        // The payload is resent every 2000 ms while the queue runs.
        sendQueue = new SendQueue(transport, 2000);
        sendQueue.start();
    }

    @Override
    public final void open() throws TransportException {
        // Set before opening so the payload is written rather than accepted while bound to the
        // local broadcast address.
        sendQueue.discard = true;
        try {
            transport.setLocalAddress(resolveAddress());
            transport.open();
        } catch (TransportException | SocketException ex) {
            // Socket errors while resolving the address are rethrown as transport errors.
            throw new TransportException(ex);
        }
        enqueuePayload();
    }

    @Override
    public final void connectTo(InetAddress desc) {
        sendQueue.discard = false;
        try {
            transport.setRemoteAddress(desc);
            transport.open();
        } catch (TransportException ignored) {
            return;
        }
        enqueuePayload();
    }

    @Override
    public final void pause() {
        stop();
    }

    @Override
    public final void release() {
        // Stops the resend loop before closing so no send hits a closed transport.
        sendQueue.stop();
        transport.close();
    }

    @Override
    public final void stop() {
        // Trims the queue to its first entry before stopping, so a restart would resend only that
        // one.
        sendQueue.keepLatest();
        sendQueue.stop();
    }

    private void enqueuePayload() {
        sendQueue.enqueue(payload);
    }

    @Override
    public void onClosed() {
    }
}
