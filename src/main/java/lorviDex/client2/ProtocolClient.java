/*
 * Runs one session over a TCP transport and a UDP socket that share port 2222. Bytes that reach
 * onDatagram go through a CommandParser, which calls back onStart, onFrame and onEnd on this
 * object; onFrame and onEnd are passed on to the outer listener, while onStart only sets
 * connected. Raw UDP datagrams take a separate path through Relay, which hands them to
 * listener.onData without parsing. A timer tick, or a close that arrives while closing is set,
 * tears the session down through reset and then tells the listener.
 */
package lorviDex.client2;

import lorviDex.codec2.HashedValue;
import lorviDex.parsing.CommandParser;
import lorviDex.parsing.FrameListener;
import lorviDex.sending.SendQueue;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TcpTransport;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;

public final class ProtocolClient implements TimerListener, DatagramListener, FrameListener
{
    public final TcpTransport transport;
    public final SendQueue sender;
    public final UdpTransport socket;
    public final Timer settings;
    private final CommandParser parser;
    /**
     * The outer receiver of session events. It may be null, and every forward in this file checks
     * for that first.
     */
    public FrameListener listener;
    public boolean connected;
    /**
     * onClosed acts only while this is true. reset clears it, so it must be set again before the
     * next close is acted on.
     */
    public boolean closing;

    public ProtocolClient() {
        this.transport = new TcpTransport(2222);
        this.sender = new SendQueue(this.transport, 3500);
        this.socket = new UdpTransport(2222);
        this.parser = new CommandParser(this);
        // Each UDP datagram restarts this timer, so onTick fires only when no datagram arrives
        // within the period.
        this.settings = new Timer(10000, 10000);
        this.transport.setListener(this);
        this.socket.bufferSize = 2500;
        // UDP datagrams go to Relay rather than to this object, so they never reach the parser.
        this.socket.setListener(new Relay(this, (byte)0));
        this.settings.listener = this;
    }

    @Override
    public final void onStart() {
        this.connected = true;
    }

    @Override
    public final void onEnd() {
        if (this.listener != null) {
            this.listener.onEnd();
        }
    }

    @Override

    public final void onDatagram(final byte[] data, final int length, final InetAddress address, final int port) {
        this.parser.parse(data, length);
    }

    @Override

    public final void onClosed() {
        // A close that arrives while closing is false is ignored: there is no reset and no
        // callback.
        if (!this.closing) {
            return;
        }
        this.reset();
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    public final void send(final byte[] array) {
        this.transport.accept(array);
    }

    @Override
    public final void onTick() {
        // Reached when a full timer period passes with no UDP datagram. The session is torn down
        // before the listener hears onReset.
        this.reset();
        if (this.listener != null) {
            this.listener.onReset();
        }
    }

    /**
     * closing is cleared first, so any onClosed that arrives afterwards, including one caused by
     * the disconnect below, is ignored until closing is set again.
     */
    public final void reset() {
        this.closing = false;
        this.sender.stop();
        this.settings.stop();
        this.transport.disconnect();
        this.socket.close();
    }

    @Override
    public final void onFrame(final HashedValue hashedValue) {
        if (this.listener != null) {
            this.listener.onFrame(hashedValue);
        }
    }

    @Override
    public final void onData(final byte[] array) {
    }

    @Override
    public final void onReset() {
    }

    static final class Relay implements DatagramListener, FrameListener {
        private final ProtocolClient owner;

        @Override

        public final void onData(final byte[] array) {
        }

        @Override

        public final void onReset() {
        }

        @Override

        public final void onClosed() {
        }

        @Override

        public final void onEnd() {
        }

        @Override

        public final void onStart() {
        }

        @Override

        public final void onDatagram(final byte[] data, final int length, final InetAddress address, final int port) {
            // The timer is restarted for every datagram, whatever its content, and before the null
            // check, so the idle timer keeps running even with no listener.
            this.owner.settings.restart();
            if (this.owner.listener != null) {
                this.owner.listener.onData(data);
            }
        }

        @Override

        public final void onFrame(final HashedValue hashedValue) {
        }

        Relay(final ProtocolClient owner, final byte marker) {
            this(owner);
        }

        private Relay(final ProtocolClient owner) {
            this.owner = owner;
        }
    }
}
