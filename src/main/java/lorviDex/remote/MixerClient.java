/*
 * Runs a UDP peer-discovery and property-sync link on port 5223. Each settings change queues
 * connect on the scheduler, which opens the socket, starts the heartbeat and rebuilds the property
 * bindings. Each tick expires silent peers and broadcasts a "/hi" carrying this side's group and
 * name. Incoming datagrams, except those from this machine's own addresses, are parsed into one
 * reused NamedValue, screened by handleMessage, then handed to the registered path handler and to
 * the peer whose address matches. Peers live in the channels list, which is guarded by locking on
 * it, and add, remove and update events fan out to the registered ChannelListeners.
 */
package lorviDex.remote;

import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.threads.ThreadPools;
import lorviDex.registry2.PacketRegistry;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TransportException;
import lorviDex.transport4.UdpTransport;
import lorviDex.context.BaseContext;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.ArgWriter;
import lorviDex.message5.NamedValue;
import lorviDex.global.GlobalSettings;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.property.ChangeListener;
import lorviDex.property.DefaultPropertyFactory;
import lorviDex.property.Property;
import lorviDex.property.PropertyLink;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MixerClient<T extends BaseContext> extends PacketRegistry implements TimerListener, ChannelListener, ChangeListener, DatagramListener {
    /**
     * Reused for every incoming datagram, so its contents hold only until the next parse.
     */
    private final NamedValue inPacket;
    private final ArgCodec decoder;
    private final ArgWriter encoder;
    private final List<PropertyLink<?>> bindings;
    public final List<MixerChannel> channels;
    public final Timer heartbeat;
    public SyncListener stateListener;
    final DefaultPropertyFactory parameters;
    protected final T model;
    private final GlobalSettings host;
    private UdpTransport socket;
    private ChannelSettings settings;
    /**
     * This machine's own interface addresses, refreshed each time the socket opens and used to
     * drop our own broadcasts.
     */
    private List<NetInterface> networkAddresses;
    private final List<ChannelListener> listeners;

    /**
     * Registers for settings changes and applies the current settings at once, which queues the
     * first connect on the scheduler.
     */
    public MixerClient(GlobalSettings host, T model) {
        networkAddresses = new ArrayList<>();
        inPacket = new NamedValue();
        decoder = new ArgCodec();
        encoder = new ArgWriter(100);
        bindings = new ArrayList<>();
        channels = new ArrayList<>();
        listeners = new ArrayList<>();
        heartbeat = new Timer(ThreadPools.scheduler(), 3000);
        parameters = new DefaultPropertyFactory(this);
        this.model = model;
        this.host = host;
        model.materials.addListener(this);
        onConnectionChanged(model.materials);
        heartbeat.listener = this;
    }

    @Override
    public void dataChanged(Object value, Object sender, Object origin) {
        onConnectionChanged((MixerSettings) value);
    }

    final void sendPacket(DatagramPacket packet) {
        socket.sendPacket(packet);
    }

    public final void addListener(ChannelListener l) {
        listeners.add(l);
    }

    public final void removeListener(ChannelListener l) {
        listeners.remove(l);
    }

    /**
     * After this, socket is null, so a later connect opens a new one.
     */
    public final void stop() {
        clearBindings();
        heartbeat.stop();
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Creates and registers a new "/state/ch/sel" integer property with default 0, linked to the
     * model's first counter. The link's suppressSecond flag is the inverse of
     * settings.sendChannelSelect. Called on every successful connect, after clearBindings has
     * dropped the previous property.
     */
    public void sendChannelSelect() {
        var selectedVacca = model.counters.first;
        var bidirectional = !settings.sendChannelSelect;
        var channelSelect = parameters.<Integer>createInteger("/state/ch/sel", 0);
        register(channelSelect);
        addBinding(selectedVacca, channelSelect, bidirectional, false);
    }

    private void clearBindings() {
        for (var b : bindings)
            b.disconnect();
        bindings.clear();
        // The handlers map is cleared too, so properties registered by sendChannelSelect or bindTo
        // stop receiving messages until they are registered again.
        handlers.clear();
    }

    @Override
    public final void onDatagram(byte[] data, int length, InetAddress src, int port) {
        // Compares raw address bytes, so a packet looped back from any local interface is ignored.
        for (int i = 0, e = networkAddresses.size(); i < e; ++i) {
            var ni = networkAddresses.get(i);
            if (Arrays.equals(ni.address, src.getAddress()))
                return; // sent from one of our own addresses
        }
        decoder.parseEntry(data, length, inPacket);
        if (inPacket.name == null)
            return;
        // Messages that handleMessage doesn't consume go first to the handler registered for their
        // path, then to the first peer whose address equals the sender.
        if (!handleMessage(inPacket, src)) {
            var handler = handlers.get(inPacket.name);
            if (null != handler)
                handler.onChannelAdded(inPacket);
            synchronized (channels) {
                for (int i = 0, count = channels.size(); i < count; ++i) {
                    var c = channels.get(i);
                    if (c.address.equals(src)) {
                        c.onChannelAdded(inPacket);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns true when the message is consumed here and must not reach the path handlers. Every
     * "/hi" is consumed: values[0] is the group and values[1] the id (the sender's channelName),
     * and shorter messages are ignored. A known id refreshes the group and lastSeen but keeps the
     * original address. An unknown id creates a peer at the source address. For "/state/ch/sel", a
     * type other than 1 or an index outside the mixer's channels is dropped; with 8 channels, 8 is
     * dropped while 3 returns false and is passed on.
     */
    public boolean handleMessage(NamedValue b, InetAddress source) {
        if ("/hi".equals(b.name)) {
            if (b.values.length < 2)
                return true;
            var group = (String) b.values[0];
            var id = (String) b.values[1];
            synchronized (channels) {
                for (int i = 0, count = channels.size(); i < count; ++i) {
                    var c = channels.get(i);
                    if (c.channelId.equals(id)) {
                        c.groupName = group;
                        c.lastSeen = System.currentTimeMillis();
                        onChannelUpdated(c);
                        return true;
                    }
                }
            }
            var c = new MixerChannel(this);
            c.groupName = group;
            c.channelId = id;
            c.lastSeen = System.currentTimeMillis();
            c.address = source;
            synchronized (channels) {
                channels.add(c);
            }
            // New peers are announced after the lock is released, unlike updates above, which
            // notify while holding it.
            onChannelAdded(c);
            return true;
        }
        if ("/state/ch/sel".equals(b.name)) {
            if (b.type != 1)
                return true;
            int vaccaSelected = (int) b.value;
            var mixer = model.renderer;
            // drop selections outside the mixer's channel range
            if (vaccaSelected < 0 || vaccaSelected >= mixer.channels.length)
                return true;
        }
        return false;
    }

    @Override
    public final void onChannelAdded(MixerChannel channel) {
        for (var l : listeners) l.onChannelAdded(channel);
    }

    @Override
    public void onChannelRemoved(MixerChannel channel) {
        for (var l : listeners) l.onChannelRemoved(channel);
    }

    @Override
    public final void onChannelUpdated(MixerChannel channel) {
        for (var l : listeners) l.onChannelUpdated(channel);
    }

    private void onConnectionChanged(MixerSettings _settings) {
        this.settings = _settings.appLink;
        ThreadPools.scheduler().submit(this::connect);
    }

    /**
     * Runs on the scheduler thread. Bindings are cleared first and rebuilt by sendChannelSelect,
     * and an already-open socket is reused. Any TransportException, including wrapped
     * SocketExceptions from the interface lookups, returns early, leaving no bindings and skipping
     * onSynced.
     */
    private void connect() {
        clearBindings();
        if (settings.enabled) {
            if (socket == null || socket.isClosed()) {
                try {
                    NetInterface ni = null;
                    try {
                        ni = NetworkInterfaceBase.findInterface(host.networkInterface);
                    } catch (SocketException e) {
                        throw new TransportException(e.getMessage());
                    }
                    try {
                        networkAddresses = NetworkUtils.listInterfaces();
                    } catch (SocketException e) {
                        throw new TransportException(e.getMessage());
                    }
                    socket = new UdpTransport(5223, 5223);
                    // When the configured interface is found, the socket's local address is set to
                    // that interface's broadcast address.
                    if (ni != null)
                        socket.setLocalAddress(ni.broadcast);
                    socket.setListener(this);
                    socket.open();
                    heartbeat.start();
                } catch (TransportException tEx) {
                    return;
                }
            }
            sendChannelSelect();
            if (stateListener != null)
                stateListener.onSynced();
        } else {
            if (socket != null)
                stop();
            if (stateListener != null)
                stateListener.onSynced();
        }
    }

    @Override
    public final void onTick() {
        synchronized (channels) {
            // A peer expires when its last "/hi" is more than 6000 ms old. At now 10000 the cutoff
            // is 4000, so lastSeen 3999 is removed and 4000 is kept. Removal listeners run while
            // the lock is held.
            var expired = System.currentTimeMillis() - 6000;
            for (var it = channels.iterator(); it.hasNext(); ) {
                var c = it.next();
                if (c.lastSeen < expired) {
                    it.remove();
                    onChannelRemoved(c);
                }
            }
        }
        byte[] packet;
        synchronized (encoder) {
            // start a "/hi" message carrying two string arguments
            encoder.writePos = 0;
            encoder.argCount = 0;
            encoder.maxArgs = 2;
            encoder.writeString("/hi");
            encoder.buffer[encoder.writePos++] = 44; // ','
            // tagPos marks the two bytes reserved next, one per argument to match maxArgs; the
            // padding after them is zero-filled and skipped before the arguments are written.
            encoder.tagPos = encoder.writePos;
            int padding = ArgCodec.paddingFor(4);
            encoder.writePos += 2;
            int tagTail = padding + 1;
            encoder.zeroFill(tagTail);
            encoder.writePos += tagTail;
            // Group first, then name, because receivers read them as values[0] and values[1] in
            // handleMessage.
            encoder.writeArg(settings.groupName);
            encoder.writeArg(settings.channelName);
            if (encoder.argCount != encoder.maxArgs) {
                throw new RuntimeException("Argument count missmatch: " + encoder.maxArgs + "!=" + encoder.argCount);
            }
            // copy the encoded message
            packet = new byte[encoder.writePos];
            // Only writePos bytes are copied, so the shared buffer can be reused once the lock is
            // released.
            System.arraycopy(encoder.buffer, 0, packet, 0, encoder.writePos);
        }
        // Ticks before the first socket opens still expire peers but send nothing.
        if (socket != null)
            socket.write(packet);
    }

    /**
     * Mirrors a string property to a new registered property at the given path, with the link's
     * suppressFirst set.
     */
    protected final void bindTo(Property<String> property, final String path) {
        Property c = parameters.createString(path, "", null);
        register(c);
        addBinding(property, c, false, true);
    }

    /**
     * ba sets suppressSecond and bb sets suppressFirst. Each link is kept so clearBindings can
     * disconnect it.
     */
    private <X> void addBinding(Property<X> a, Property<X> b, boolean ba, boolean bb) {
        PropertyLink<X> c = new PropertyLink<>(a, b);
        c.suppressSecond = ba;
        c.suppressFirst = bb;
        bindings.add(c);
        c.connect(false);
    }

    /**
     * Forwards an attached property only to peers in this side's configured group; each of those
     * encodes it and sends it to its own address.
     */
    @Override
    public final <X> void onAttach(Property<X> property) {
        synchronized (channels) {
            for (int i = 0, count = channels.size(); i < count; ++i) {
                var c = channels.get(i);
                if (c.groupName.equals(settings.groupName))
                    c.onAttach(property);
            }
        }
    }

    @Override
    public final void onClosed() {
        // nothing to do
    }

    /**
     * Told when connect finishes enabling or disabling the link; not called if opening the
     * transport fails.
     */
    public interface SyncListener {
        void onSynced();
    }
}
