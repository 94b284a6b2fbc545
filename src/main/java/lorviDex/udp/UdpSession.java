/*
 * Couples a UDP transport with a packet decoder and a timer. The private constructor wires the
 * decoder, socket and timer to report back to this object. Each datagram is decoded whole, from
 * offset 0, and the decoded packets come back through onPacket. On each timer tick, sendBuffer is
 * sent through the socket.
 */
package lorviDex.udp;

import lorviDex.decode.PacketDecoder;
import lorviDex.decode.PacketListener;
import lorviDex.messages.Packet;
import lorviDex.session3.Server;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;

public final class UdpSession implements TimerListener, DatagramListener, PacketListener {
    public final Timer queue;
    public final UdpTransport socket;
    /**
     * Selects the send path in onTick: while it is null, write is used, and once it is set, accept
     * is used.
     */
    public InetAddress address;
    /**
     * Starts null and is passed to the socket unchanged on every tick.
     */
    public byte[] sendBuffer = null;
    public long lastSeen;
    private final PacketDecoder decoder;

    @Override

    public final void onClosed() {

    }

    @Override

    public final void onPacket(final Packet packet) {
        if (packet.header.options == 0 && packet.header.receivedTime == lastSeen) {
        }
    }

    @Override

    public final void onTick() {
        // without a known address the buffer goes out through write, otherwise through accept
        if (this.address == null) {
            this.socket.write(this.sendBuffer);
            return;
        }
        this.socket.accept(this.sendBuffer);
    }

    public final Server settings;

    @Override

    public final void onDatagram(final byte[] data, final int len, final InetAddress address, final int port) {
        // The sender's address and port are not recorded here, so address changes only when it is
        // set from outside.
        this.decoder.decode(data, 0, len);
    }

    private UdpSession(final Server settings, final byte n) {
        this.decoder = new PacketDecoder();
        this.queue = new Timer(0, 3000);
        this.settings = settings;
        this.socket = new UdpTransport(3804, 3804);
        this.decoder.listener = this;
        this.socket.setListener(this);
        this.queue.listener = this;
    }

    public UdpSession(final Server server) {
        this(server, (byte)0);
    }
}
