/*
 * Talks to a peer over TCP port 51326 and a UDP transport. TCP bytes arrive through onDatagram and
 * go to the status parser. UDP datagrams reach the checksum parser through BroadcastForwarder, and
 * both parsers report back to this object. Outgoing messages are encoded with the current protocol
 * factory and written to TCP. The first firmware reply may swap in the older protocol for both
 * parsers and the control session, then puts a token on messageQueue. A meter subscription sets
 * the UDP port and restarts the control session.
 */
package lorviDex.net2;

import lorviDex.control3.ControlSession;
import lorviDex.message.DspSettings;
import lorviDex.message.FwVersionRequest;
import lorviDex.message.MeterSubscribe;
import lorviDex.message.ModelFirmwareReply;
import lorviDex.message.ProtocolFactory;
import lorviDex.message3.Message;
import lorviDex.message3.MessageVisitor;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysMessage;
import lorviDex.parser.ChecksumParser;
import lorviDex.parser.PacketHandler;
import lorviDex.parser.PacketListener;
import lorviDex.parser.TypedParser;
import lorviDex.ping.Worker;
import lorviDex.proto180.ProtocolV180Factory;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TcpTransport;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 客户端。
 *
 */
public final class Client implements TimerListener, DatagramListener, MessageVisitor, PacketHandler {
    /**
     * Gets every decoded message that the handshake and subscription handling do not consume; it
     * may be null.
     */
    public PacketListener listener;
    public Worker<Client> callbacks;
    public boolean closed = false;
    /**
     * This factory serves for encoding, for decoding and for the delegating MessageVisitor
     * methods. It is replaced at most once, during the handshake.
     */
    public MessageVisitor currentSource = new ProtocolFactory();
    /**
     * It is 0 until the first firmware reply (subtype 2) has been handled, then 1.
     */
    public int state = 0;
    public boolean started = true;
    /**
     * It gets one token after the handshake and one on shutdown; put blocks while the queue
     * already holds three.
     */
    public final BlockingQueue<Object> messageQueue = new ArrayBlockingQueue<>(3);
    /**
     * Field initializers run in order, so both parsers get the ProtocolFactory assigned just
     * above.
     */
    private final TypedParser statusParser = new TypedParser(currentSource);
    private final ChecksumParser checksumParser = new ChecksumParser(currentSource);
    public final UdpTransport network = new UdpTransport(1500);
    /**
     * The TCP transport on port 51326; outgoing messages go through it.
     */
    public final TcpTransport tcpSocket;
    private final ControlSession controller;

    public Client() {
        network.setListener(new BroadcastForwarder(checksumParser, this));
        network.bufferSize = 1024;
        tcpSocket = new TcpTransport(51326);
        // TCP input arrives through onDatagram, so it is fed to statusParser, not checksumParser.
        tcpSocket.setListener(this);
        controller = new ControlSession(network, this);
        statusParser.setHandler(this);
    }

    public final void sendStatus() {
        // This is subtype 3 of the current protocol, for example sent with subCode 1 while started
        // is true.
        FwVersionRequest request = currentSource.getMessageByType(3);
        request.subCode = (byte) (started ? 1 : 0);
        send(request);
    }

    public final void shutdown() {
        // release anyone still waiting on our queue
        try {
            messageQueue.put(new Object());
        }
        catch (InterruptedException e) {
            // not an issue
        }
        // It is set before disconnecting, so onClosed and onTick skip their callbacks from here
        // on.
        closed = true;
        tcpSocket.disconnect();
        controller.pause();
        network.close();
    }

    public final void send(Message message) {
        if (message == null) {
            return;
        }
        // The message is visited by the current factory before its bytes are taken, so encoding
        // follows a protocol switch.
        message.accept(currentSource);
        tcpSocket.accept(message.toBuffer().getData());
    }

    @Override
    public final void onDatagram(byte[] data, int length, InetAddress sender, int port) {
        statusParser.feed(data, 0, length);
    }

    @Override
    public final void onTick() {
        if (!closed && callbacks != null) {
            callbacks.start();
        }
    }

    @Override
    public final void onClosed() {
        if (!closed && callbacks != null) {
            callbacks.onConnectionLost();
        }
    }

    @Override
    public final void accept(DspSettings checksum) {
        if (listener != null) {
            listener.accept(checksum);
        }
    }

    @Override
    public final void accept(SysMessage message) {
        int subtype = message.getType();
        // Only the first firmware reply is handled here; later ones fall through to listener.
        if (subtype == 2 && state == 0) {
            ModelFirmwareReply reply = (ModelFirmwareReply) message;
            // firmware 1.x below 90 is served by the older protocol
            if (reply.major == 1 && reply.minor < 90) {
                // For example, a 1.85 reply swaps in ProtocolV180Factory, while 1.90 or 2.10 keep
                // the current factory.
                ProtocolV180Factory newSource = new ProtocolV180Factory();
                currentSource = newSource;
                // Both parsers and the control session's cached bytes must move to the new
                // factory, or they keep using the old one.
                statusParser.attach(newSource);
                checksumParser.attach(newSource);
                controller.refreshState();
            }
            state = 1;
            try {
                messageQueue.put(new Object());
            }
            catch (InterruptedException e) {
                // not an issue
            }
            return;
        }
        if (subtype == 1) {
            // The subscription's meterId becomes the UDP port.
            int port = ((MeterSubscribe) message).meterId;
            network.setPort(port);
            controller.restart();
            return;
        }
        if (listener != null) {
            listener.accept(message);
        }
    }

    @Override
    public final void accept(SysDataMessage message) {
        if (listener != null) {
            listener.accept(message);
        }
    }

    @Override
    public final void finish() {
        // The checksum parser calls this for marker frames; it records the current time as the
        // control session's last activity.
        controller.lastActivityNanos = System.nanoTime();
    }

    /**
     * These MessageVisitor methods all forward to currentSource, so anything holding the Client
     * follows a protocol switch.
     */
    @Override
    public final DspSettings getStream() {
        return currentSource.getStream();
    }

    @Override
    public final <T extends SysMessage> T getMessageByTypeAndKind(int type, int kind) {
        return currentSource.getMessageByTypeAndKind(type, kind);
    }

    @Override
    public final <T extends SysMessage> T getMessageByType(int subtype) {
        return currentSource.getMessageByType(subtype);
    }

    @Override
    public final DspSettings setStream(DspSettings checksum) {
        return currentSource.setStream(checksum);
    }

    @Override
    public final <T extends SysMessage> T bind(T message) {
        return currentSource.bind(message);
    }

    @Override
    public final byte getByteAt(int i) {
        return currentSource.getByteAt(i);
    }

    /**
     * Feeds each whole UDP datagram to the checksum parser; its constructor makes the client that
     * parser's handler.
     */
    static final class BroadcastForwarder implements DatagramListener {

        private final ChecksumParser parser;

        BroadcastForwarder(ChecksumParser parser, PacketHandler handler) {
            this.parser = parser;
            parser.setHandler(handler);
        }

        @Override
        public final void onDatagram(byte[] bytes, int length, InetAddress sender, int port) {
            parser.feed(bytes, 0, length);
        }

        @Override
        public final void onClosed() {
        }
    }
}
