/*
 * Acts as the channel for one accepted console connection. The constructor opens nothing: it
 * configures a UDP broadcaster, creates the heartbeat monitor and registers with the server.
 * attach then makes this connection the session's only one, routes its packets here and starts the
 * value sender's batch timer. Parameter packets on ports 256 and 259 are turned into name/value
 * pairs for the MixerValueSender and counted as heartbeat replies. close undoes attach in reverse:
 * it stops the timers, closes the broadcaster and disconnects.
 */
package lorviDex.link2;

import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.decode.PacketListener;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.message5.NamedValue;
import lorviDex.messages.Packet;
import lorviDex.messages.ParamList;
import lorviDex.messages.Parameters;
import lorviDex.messages.Parameters.Param;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.sending.SendQueue;
import lorviDex.session3.Connection;
import lorviDex.session3.ConnectionListener;
import lorviDex.session3.Server;
import lorviDex.timing.BatchCache;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;

public abstract class MixerController
        extends AbstractChannel<MixerValueSender>
        implements DatagramListener, EventListener,
        PacketListener, ConnectionListener {

    /**
     * Sends and receives on port 3333. It is opened in attach, and its datagrams come back through
     * onDatagram.
     */
    private final UdpTransport broadcaster =
            new UdpTransport(3333, 3333);

    protected final Connection connection;

    public DatagramListener datagramListener;

    private final InetAddress remoteAddress;

    private final NamedValue stateTracker = new NamedValue();

    private HeartbeatMonitor heartbeat;

    private final MixerSession session;

    public MixerController(MixerSession session,
            Server connectionInput,
            Connection connection, MixerValueSender channel) {
        this.session = session;
        this.connection = connection;
        remoteAddress = connection.socketIo.getRemoteAddress();
        this.channel = channel;
        broadcaster.bufferSize = 670;
        broadcaster.setListener(this);
        // The controller listens to its own heartbeat, so progress codes and timeout messages
        // reach onCode and onMessage.
        heartbeat = createHeartbeat();
        heartbeat.addListener(this);
        connectionInput.addListener(this);
    }

    protected abstract HeartbeatMonitor createHeartbeat();

    public final Connection getConnection() {
        return connection;
    }

    @Override
    public final void copyFrom(AbstractChannel<MixerValueSender> other) {
        super.copyFrom(other);
        // A copied channel gets its own heartbeat monitor instead of sharing the source's one.
        heartbeat = createHeartbeat();
        heartbeat.addListener(this);
    }

    @Override
    public final void attach(MixerBase<?> mixer, ChannelOptions options) {
        // Stops discovery and drops every other connection before this one becomes the packet
        // sink. Sync is requested only when the options are not secure.
        session.stop();
        session.keepOnly(connection);
        connection.packetSink = this;
        heartbeat.setSyncRequested(!options.secure);
        BatchCache<?> valueCache = channel.valueCache;
        // Values still pending from an earlier attachment are discarded before the batch timer
        // restarts.
        valueCache.pending.clear();
        valueCache.timer.start();
        try {
            broadcaster.open();
        } catch (TransportException e) {
        }
    }

    @Override
    public final SendQueue getSendQueue() {
        return null;
    }

    @Override
    public final Notifier getEvents() {
        return heartbeat;
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final void close() {
        if (heartbeat != null) {
            heartbeat.stopTimer();
        }
        broadcaster.close();
        channel.valueCache.timer.stop();
        connection.disconnect();
    }

    @Override
    public final void onPacket(Packet p) {
        int port = p.header.port;
        // Only ports 256 and 259 are treated as Parameters. Other packets are ignored and do not
        // count as heartbeat replies.
        if (port == 256 || port == 259) {
            Parameters dp = (Parameters) p;
            // The header's receivedTime carries the instance index. A packet with index 2 and
            // param 7 yields the name that Profile.nameOf(2, 7) gives.
            int index = (int) dp.header.receivedTime;
            for (Param param : dp.params) {
                // One stateTracker is reused for every parameter, so onChannelAdded must read its
                // name and value before returning.
                stateTracker.name = Profile.nameOf(index, param.id);
                stateTracker.value = param.value;
                channel.onChannelAdded(stateTracker);
            }
            if (heartbeat != null) {
                heartbeat.onReply();
            }
        }
    }

    @Override
    public final void onCode(int i) {
    }

    @Override
    public final void onMessage(String m) {
    }

    @Override
    public final void onDspMessage(Connection c) {
        onName("Connection lost (closed)");
    }

    @Override
    public final void onPacket(Connection c, ParamList m) {
    }

    @Override
    public final boolean isActive() {
        // Clears the heartbeat, so later packets no longer count as replies and close skips
        // stopping its timer.
        heartbeat = null;
        return false;
    }

    @Override
    public final void send(byte[] messageBuffer) {
        connection.socketIo.accept(messageBuffer);
    }

    @Override
    public final InetAddress getAddress() {
        return connection.socketIo.getRemoteAddress();
    }

    @Override
    public final void onDatagram(byte[] buffer, int dataSize,
            InetAddress address, int port) {
        // Datagrams are forwarded only when they come from the address the connection had at
        // construction and a listener is set.
        if (datagramListener != null && remoteAddress.equals(address)) {
            datagramListener.onDatagram(buffer, dataSize, address, port);
        }
    }

    @Override
    public final void onClosed() {
    }

}
