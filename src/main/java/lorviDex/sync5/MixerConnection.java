/*
 * Discovers mixers by broadcast and opens a connection to a chosen one. The finder reports each
 * reply through onFound, which announces a host entry without a session. connectTo opens the
 * shared Connection and reads the box name to derive a firmware version. It then wraps the
 * connection in a MixerSession and hands it on inside a HostEntry. Failures at any step are
 * reported as text through onNameChanged instead of being thrown.
 */
package lorviDex.sync5;

import lorviDex.session2.Connection;
import lorviDex.session2.Finder;
import lorviDex.session2.FinderListener;
import lorviDex.session2.FinderResult;
import lorviDex.config.ConfigGroup;
import lorviDex.channel11.HostEntry;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.ping.Worker;
import lorviDex.transport4.TransportException;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MixerConnection extends NetworkInterfaceBase implements Worker<Connection>, FinderListener {
    private final Finder finder;
    private final Connection connection;

    public MixerConnection(ConfigGroup config) {
        super(config);
        this.finder = new Finder.BroadcastFinder();
        this.connection = new Connection();
        // Registering this object as the finder's listener is what routes discovery results into
        // onFound.
        this.finder.listener = this;
    }

    @Override
    public final void open() {
        try {
            finder.start(resolveAddress());
        } catch (TransportException | SocketException e) {
            onNameChanged(e.getMessage());
        }
    }

    @Override
    public final void connectTo(InetAddress address) {
        Connection mixer = connection;
        // The callback is set before connecting, so losing the link during or after connect
        // reaches this object.
        mixer.callback = this;
        try {
            mixer.connect(address);
        } catch (TransportException e) {
            onNameChanged("Could not connect: " + e.getMessage());
            return;
        }
        String firmwareInfo = mixer.transport.boxName;
        String firmwareVersion;
        // Without a box name no session is created and the caller only gets the status text.
        if (firmwareInfo == null) {
            onNameChanged("Could not detect version, firmware too old?");
            return;
        } else {
            // For a box name such as "Box V1.4 build 27", group 1 is "1.4" and group 2 is "27",
            // giving "1.4.27"; if the pattern does not match, the version is null but a session is
            // still created.
            Matcher m = Pattern.compile(".+V([0-9.]+).+?([0-9]+)").matcher(firmwareInfo);
            firmwareVersion = !m.find() ? null : m.group(1) + "." + m.group(2);
        }
        MixerSession session = new MixerSession(mixer);
        onRemoved(new HostEntry("GLD", firmwareVersion, null, session));
    }

    @Override
    public final void pause() {
        finder.stop();
    }

    @Override
    public final void stop() {
        finder.stop();
    }

    @Override
    public final void release() {
        finder.stop();
        connection.disconnect();
    }

    @Override
    public final void onFound(FinderResult result) {
        // Discovered hosts carry the finder's message and address but an empty version and no
        // session; a session exists only after connectTo succeeds.
        onAdded(new HostEntry(result.message, "", result.address, null));
    }

    /**
     * Discovery starts in open, not here.
     */
    @Override
    public final void start() { }

    @Override
    public final void onConnectionLost() {
        onNameChanged("Mixer closed connection");
    }
}
