package lorviDex.sqmixer;

import lorviDex.channel11.HostEntry;
import lorviDex.client.Client;
import lorviDex.client.ClientSession;
import lorviDex.config.ConfigGroup;
import lorviDex.net2.DiscoveryClient;
import lorviDex.net2.DiscoveryListener;
import lorviDex.net2.DiscoveryReply;
import lorviDex.net2.SqFinder;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.transport4.TransportException;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

/**
 * SQ port: "SQ Find" discovery and the client.Client session (TCP 51326, UDP heartbeat).
 */
public final class SqConnection extends NetworkInterfaceBase implements DiscoveryListener {
    private final DiscoveryClient finder = new SqFinder();
    public final Client client = new Client();

    public SqConnection(ConfigGroup config) {
        super(config);
        finder.listener = this;
    }

    @Override
    public final void open() throws TransportException {
        try {
            finder.start(resolveAddress());
        } catch (SocketException e) {
            throw new TransportException(e.getMessage());
        }
    }

    @Override
    public final void connectTo(InetAddress address) {
        client.readySignal.clear();
        client.state = 0;
        client.closed = false;
        try {
            client.udpSender.setRemoteAddress(address);
            client.udpSender.open();
            client.socket.connect(address);
            client.start();
            Thread.interrupted();
            if (client.readySignal.poll(10000L, TimeUnit.MILLISECONDS) == null) {
                client.close();
                return;
            }
        } catch (TransportException | InterruptedException e) {
            client.close();
            return;
        }
        onRemoved(new HostEntry("SQ", "", address, new ClientSession(client)));
    }

    @Override
    public final void onReply(DiscoveryReply reply) {
        onAdded(new HostEntry(reply.message, "", reply.sender, null));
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
        client.close();
    }
}
