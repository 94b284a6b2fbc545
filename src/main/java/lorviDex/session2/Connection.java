/*
 * Runs a device session over a TCP transport for sending and a UDP transport for a second inbound
 * stream. connect opens both, sends a hello carrying the local UDP port, then blocks until
 * HandshakeStep has counted four replies, each of which triggers the next step: register,
 * identification request, info, then release. A token in handshakeQueue wakes connect, and
 * disconnect also puts one so a waiting connect ends. Once the handshake is done, TCP messages are
 * routed by onMessage, while UDP datagrams go through Relay's own parser to Forwarder and the
 * secondary listener. A raw 2,3 reply gives the UDP remote port and starts keepAlive, and raw 3
 * messages refresh its activity time.
 */
package lorviDex.session2;

import lorviDex.channel17.Channel;
import lorviDex.codec.ByteCodec;
import lorviDex.dispatch.RequestDispatcher;
import lorviDex.dispatch.SessionController;
import lorviDex.dev.drbox.DrBoxIdentification;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TcpTransport;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;
import lorviDex.parse.MessageListener;
import lorviDex.parse.MessageParser;
import lorviDex.message2.Message;
import lorviDex.message2.RawMessage;
import lorviDex.message2.ResultListener;
import lorviDex.timer.TimerListener;
import lorviDex.ping.Worker;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Connection to a device, including the startup handshake.
 */
public final class Connection implements
        TimerListener,
        DatagramListener,
        ResultListener,
        MessageListener {
    public final TcpTransport sendSocket;
    private final UdpTransport bufferedSocket;
    public final RequestDispatcher registry = new RequestDispatcher();
    protected final MessageParser receiver = new MessageParser();
    public final DrBoxIdentification transport = new DrBoxIdentification();
    public Worker<Connection> callback;
    protected MessageListener primaryListener;
    protected MessageListener secondaryListener;
    private boolean closed = false;

    final lorviDex.dispatch.SessionController keepAlive;

    final BlockingQueue<Object> handshakeQueue = new ArrayBlockingQueue<Object>(3);
    int pendingCount = 0;


    public Connection() {
        this.sendSocket = new TcpTransport(51321);
        this.sendSocket.setListener(this);
        this.bufferedSocket = new UdpTransport(1500);
        // UDP data uses a separate parser from receiver, so the two streams never share
        // partial-parse state.
        this.bufferedSocket.setListener(new Relay(new MessageParser(), new Forwarder(this)));
        this.keepAlive = new SessionController(bufferedSocket, this);
        registry.channel = this;
        registry.listener = this;
        // Adding the identification channel to pending lets replies addressed to its messageId
        // reach it during the handshake.
        transport.attach(registry);
        registry.pending.put(transport.messageId, transport);
    }

    public final void setPrimaryListener(lorviDex.parse.MessageListener listener) {
        this.primaryListener = listener;
    }

    public final void setSecondaryListener(lorviDex.parse.MessageListener listener) {
        this.secondaryListener = listener;
    }

    public final void connect(InetAddress address) throws TransportException {
        // Until the handshake finishes, parsed TCP messages go through HandshakeStep, which counts
        // replies.
        receiver.handler = new HandshakeStep();

        // Drops tokens left by an earlier disconnect so the wait below needs a fresh handshake.
        handshakeQueue.clear();
        closed = false;
        bufferedSocket.setRemoteAddress(address);
        bufferedSocket.open();

        sendSocket.connect(address);
        // One reply is expected to the hello before phase 0 runs.
        pendingCount = 1;
        // The hello message carries the local port of the buffered socket
        RawMessage hello = new RawMessage();
        int localPort = bufferedSocket.getLocalPort();
        // Bytes 2 and 3 are placeholders that putShort overwrites with the local UDP port, and
        // position 4 marks all four bytes as used.
        hello.payload = new byte[]{1, 3, 0, 0};
        hello.position = 4;
        ByteCodec.putShort(hello.payload, 2, localPort);
        sendBytes(hello.serialize().getData());

        try {
            // Clearing a leftover interrupt flag stops poll from throwing immediately. An
            // interrupt during the wait ends connect without an exception.
            Thread.interrupted();//clear interrupted state
            if (handshakeQueue.poll(9000, TimeUnit.MILLISECONDS) == null) {
                disconnect();
                throw new TransportException("Timeout occurred at handshake");
            }
            // Removes any extra tokens, such as one also put by disconnect.
            handshakeQueue.clear();
        }
        catch (InterruptedException ignored) {

        }
    }

    public final void disconnect() {
        try {
            // Releases a connect that is still waiting for the handshake.
            handshakeQueue.put(new Object());
        }
        catch (InterruptedException ignored) {
        }

        // Setting closed first stops onTick and onClosed from calling back into the worker.
        closed = true;
        keepAlive.stop();
        sendSocket.disconnect();
        bufferedSocket.close();
    }

    public final void send(Message message) {
        byte[] data = message.serialize().getData();
        sendSocket.accept(data);
    }

    public final void sendBytes(byte[] data) {
        sendSocket.accept(data);
    }

    @Override
    public final void onDatagram(byte[] data, int count, InetAddress address, int port) {
        receiver.feed(data, 0, count);
    }

    @Override
    public final void onTick() {
        // The worker is started only while the session is open.
        if (!closed && callback != null) {
            callback.start();
        }
    }

    @Override
    public final void onClosed() {
        keepAlive.stop();
        // A transport close counts as a lost connection only when disconnect was not called.
        if (!closed && callback != null) {
            callback.onConnectionLost();
        }
    }

    @Override
    public final void onMessage(Message message) {
        // A pending channel sees the message before any other routing, whatever the destination.
        Channel pending = registry.pending.get(message.dest);
        if (pending != null)
            pending.onMessage(message);
        // Destinations of 100 and above go only to the primary listener and are never dispatched.
        if (message.dest >= 100) {
            if (primaryListener != null)
                primaryListener.onMessage(message);
            return;
        }

        // Only method 2 with a body of at least 2 bytes reaches the dispatcher. For example, dest
        // 5 with method 2 and a one-byte body is dropped.
        if (message.method != 2)
            return;
        if (message.body.length < 2)
            return;

        registry.dispatch(message);
    }

    @Override
    public final void onRawMessage(RawMessage message) {
        // A one-byte message 3 marks activity for the keep-alive.
        if (message.position == 1 &&
                message.payload[0] == 3) {
            keepAlive.lastActivityNanos = System.nanoTime();
        }
        else if (message.position == 4 &&
                message.payload[0] == 2 &&
                message.payload[1] == 3) {
            // Reply to the hello: bytes 2 and 3 give the device's UDP port, which must be set
            // before keepAlive starts sending.
            int port = ByteCodec.getShort(message.payload, 2);
            bufferedSocket.setPort(port);
            keepAlive.start();
        }
    }

    @Override
    public final void onValue(int line, int value) {

    }

    /**
     * Routes messages parsed from UDP to the connection's secondary listener, and uses raw
     * keep-alive messages only to refresh the activity time.
     */
    public static final class Forwarder
            implements MessageListener {

        private final Connection connection;

        public Forwarder(Connection connection) {
            this.connection = connection;
        }

        @Override
        public final void onMessage(Message message) {
            connection.secondaryListener.onMessage(message);
        }

        @Override
        public final void onRawMessage(RawMessage message) {
            if (message.position == 1 &&
                    message.payload[0] == 3) {

                connection.keepAlive.lastActivityNanos = System.nanoTime();
            }
        }
    }

    /**
     * Passes each UDP datagram to its own parser, whose handler is set to the given listener.
     */
    public static final class Relay implements DatagramListener {

        private final MessageParser buffer;

        public Relay(MessageParser buffer, MessageListener listener) {
            this.buffer = buffer;
            this.buffer.handler = listener;
        }

        @Override
        public final void onDatagram(byte[] data, int count, InetAddress address, int port) {
            buffer.feed(data, 0, count);
        }

        @Override
        public final void onClosed() {

        }
    }

    /**
     * Steps the startup sequence forward, one step per counted reply, and finally hands TCP
     * parsing back to the Connection.
     */
    final class HandshakeStep
            implements MessageListener {

        private int phase = 0;

        public final void onMessage(Message message) {
            Connection.this.onMessage(message);
            // Method 8 messages are still routed but do not count as a handshake reply.
            if (message.method == 8)
                return;

            advance();
        }

        @Override
        public final void onRawMessage(RawMessage message) {
            Connection.this.onRawMessage(message);
            advance();
        }

        private void advance() {
            pendingCount--;
            // Each step waits until its expected replies, currently always one, have arrived.
            if (pendingCount != 0)
                return;

            switch (phase) {
                case 0:
                    transport.register();
                    pendingCount = 1;
                    phase = 1;
                    break;
                case 1:
                    transport.requestIdentification();
                    pendingCount = 1;
                    phase = 2;
                    break;
                case 2:
                    registry.sendInfo(transport);
                    pendingCount = 1;
                    phase = 3;
                    break;
                default:
                    // After the fourth counted reply, this wakes connect and routes all later
                    // messages straight to the Connection.
                    try {
                        handshakeQueue.put(new Object());
                    }
                    catch (InterruptedException ignored) {
                    }

                    receiver.handler = Connection.this;
                    break;
            }
        }
    }


}
