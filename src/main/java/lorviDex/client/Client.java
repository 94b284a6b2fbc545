package lorviDex.client;

import lorviDex.timer.TimerListener;
import lorviDex.fn.ExtendedPacketFactory;
import lorviDex.fn.PacketFactory;
import lorviDex.handler.MessageDecoder;
import lorviDex.handler.MessageFactory;
import lorviDex.handler.MessageListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TcpTransport;
import lorviDex.transport4.UdpTransport;
import lorviDex.message4.BaseMessage;
import lorviDex.message4.BuildRequest;
import lorviDex.message4.ConnectRequest;
import lorviDex.message4.DataMessage;
import lorviDex.message4.DspMessage;
import lorviDex.message4.Encodable;
import lorviDex.message4.IndexMessage;
import lorviDex.message4.ObjectStatus;
import lorviDex.ping.Worker;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Client that talks to a server over TCP and UDP and forwards the
 * parsed messages to a configurable listener.
 */
public final class Client implements TimerListener, DatagramListener,
                                     MessageFactory, MessageListener {

    /**
     * Set by close before the sockets are shut, so onStart and onClosed stop reaching the callback
     * once closing has begun.
     */
    public boolean closed = false;
    /** 0 until the server status message has arrived, then 1 */
    public int                              state           = 0;
    public boolean updatesEnabled = true;

    /** callback notified when the connection starts or closes */
    public Worker<Client>       callback;
    public MessageListener listener;
    /** signalled when the server status has arrived or the client is closed */
    public final BlockingQueue<Object> readySignal               = new ArrayBlockingQueue<>(3);
    private final MessageDecoder decoder;
    private PacketFactory factory;
    /**UDP Rx/Tx socket */
    public final UdpTransport udpSender;
    /** TCP connection to the server */
    public final TcpTransport  socket;
    /** idle monitor on the UDP transport */
    final Heartbeat heartbeat;

    /**
     * Creates the UDP transport and the TCP connection. Registers the internal
     * {@link ForwardingListener} to intercept heartbeats before surfacing them.
     */
    public Client() {
        // The decoder receives this factory now; the forwarding listener creates messages through
        // this client, so a later switch to the extended factory reaches both.
        factory       = new PacketFactory();
        decoder       = new MessageDecoder(factory);
        udpSender     = new UdpTransport(1500);
        udpSender.setListener(new ForwardingListener(this, this));
        // Kept below the 1500 passed to the transport constructor.
        udpSender.bufferSize = 1450;
        socket        = new TcpTransport(51326);
        socket.setListener(this);
        heartbeat     = new Heartbeat(udpSender, this);
        decoder.listener = this;
    }

    // ::: MessageFactory :::

    @Override
    public BaseMessage createMessage(byte type) {
        return factory.createMessage(type);
    }

    /** Sends the connect request followed by the build request. */
    public void start() {
        ConnectRequest h = new ConnectRequest();
        send(h);
        BuildRequest bp = new BuildRequest();
        // 2 asks for updates, 1 does not.
        bp.build = updatesEnabled ? 2 : 1;
        send(bp);
    }

    /**
     * Stops the client and closes its connections.
     */
    public void close() {
        try {
            // Put before the flag and the sockets so a thread waiting on readySignal wakes even if
            // the shutdown below throws.
            readySignal.put(new Object());
        } catch (InterruptedException ignored) {}
        closed = true;
        socket.disconnect();
        heartbeat.stop();
        final UdpTransport udpSender = this.udpSender;
        if(udpSender != null) udpSender.close();
    }

    // ::: MessageListener :::

    @Override
    public void onDspMessage(DspMessage msg) {
        final MessageListener l = listener;
        if(l != null) l.onDspMessage(msg);
    }

    @Override
    public void onMessage(BaseMessage message) {
        final byte type = message.getType();

        // the server assigned the UDP port; start the heartbeat
        if(type == 0) {
            // Type 0 is expected to be an IndexMessage; any other class here throws
            // ClassCastException.
            IndexMessage v = (IndexMessage)message;
            // The UDP port must be set before the heartbeat starts, or the first heartbeat goes to
            // the old port.
            udpSender.setPort(v.index);
            heartbeat.start();
            return;
        }

        // server status; switch to the extended factory when supported
        if(state == 0 && type == 2) {
            final ObjectStatus statusMessage = (ObjectStatus)message;
            // The extended factory is used only when status is positive and level is at least 5;
            // otherwise the plain factory stays.
            if(statusMessage.status > 0 && statusMessage.level >= 5) {
                ExtendedPacketFactory extended = new ExtendedPacketFactory();
                // Both references are replaced so createMessage and decoding agree on the same
                // factory.
                factory = extended;
                decoder.factory = extended;
            }
            state = 1;
            try {
                // Wakes a thread waiting for the status; put blocks if the queue already holds 3
                // signals.
                readySignal.put(new Object());
            } catch (InterruptedException ignored) {}
            return;
        }
        // forward everything else to the listener
        final MessageListener l = listener;
        if(l != null) {
            l.onMessage(message);
        }

        if(message.header.type != 4) {
            if (message instanceof DataMessage) {
            }
        }
    }

    /**
     * Forwards the message to the listener, if any.
     */
    @Override
    public void onMessageSent(BaseMessage message) {
        final MessageListener l = listener;
        if(l != null) l.onMessageSent(message);
    }

    /**
     * Builds and sends an encoded message to the server via the connected socket.
     * @param message   the message to send; ignored if {@code null}
     */
    public void send(Encodable message) {
        if (message == null) return;
        // Sends the encoded bytes over TCP only; nothing here goes through the UDP transport.
        socket.accept(message.encode().getData());
    }

    // ::: DatagramListener :::

    @Override
    public void onDatagram(byte[] data, int len, InetAddress address, int port) {
        // Datagrams passed here go to the main decoder, whose factory follows the switch to the
        // extended factory.
        decoder.decode(data, 0, len);
    }

    /** open callback */
    @Override
    public void onTick() {
        // Idle events that arrive after close are ignored, so the callback is not restarted.
        if(closed)
            return;
        final Worker<Client> c = callback;
        if(c != null) {
            c.start();
        }
    }

    /** close callback */
    @Override
    public void onClosed() {
        // A close that follows close() is not reported to the callback.
        if(!closed) {
            final Worker<Client> c = callback;
            if(c != null) {
                c.onConnectionLost();
            }
        }
    }

    /**
     * Decodes UDP datagrams apart from the main decoder, records heartbeat replies and reports all
     * other messages as sent.
     */
    final static class ForwardingListener implements DatagramListener, MessageListener {

        private final Client  client;
        private final MessageDecoder decoder;

        ForwardingListener(Client client, MessageFactory factory) {
            this.client = client;
            // Keeps the factory given at construction; the client passes itself, so this decoder
            // follows the switch to the extended factory.
            decoder = new MessageDecoder(factory);
            decoder.listener = this;
        }

        @Override
        public void onDatagram(byte[] data, int len, InetAddress address, int port) {
            try {
                decoder.decode(data, 0, len);
            } catch (ArrayIndexOutOfBoundsException ignored) {}
        }

        @Override
        public void onMessage(BaseMessage msg) {
            // Kind 5 marks a heartbeat reply; it only refreshes the idle timestamp and is not
            // forwarded.
            if(msg.header.type != 5) {
                client.onMessageSent(msg);
            } else {
                // nanoTime is monotonic, so the idle check is not affected by changes to the wall
                // clock.
                client.heartbeat.lastActivityNanos = System.nanoTime();
            }
        }

        @Override
        public void onMessageSent(BaseMessage message) {}

        @Override
        public void onDspMessage(DspMessage message) {}

        @Override
        public void onClosed() {}
    }
}
