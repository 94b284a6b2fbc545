/*
 * Manages discovery of consoles and the TCP connections they open back. open starts the server's
 * accept thread once, then opens the UDP connector with an Identity packet whose encoding becomes
 * its send buffer. connectTo first sets a target address. Each accepted connection reports its
 * parameter list to onPacket, which turns a model and version into a HostEntry with a channel from
 * createChannel. stop and release shut both sides down under the same lock as open, and keepOnly
 * prunes the connection list.
 */
package lorviDex.link2;

import lorviDex.server.ServerAcceptor;
import lorviDex.channel18.AbstractChannel;
import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.messages.ParamList;
import lorviDex.messages.Parameters.Param;
import lorviDex.messages.Identity;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.session3.Connection;
import lorviDex.session3.ConnectionListener;
import lorviDex.session3.Server;
import lorviDex.transport4.TransportException;
import lorviDex.udp.UdpSession;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public abstract class MixerSession extends NetworkInterfaceBase
        implements ConnectionListener {

    protected final Server transport = new Server();

    private final UdpSession connector =
            new UdpSession(transport);

    private final List<Connection> connections = new ArrayList<>();

    /**
     * Set once a mixer address was given; a found host is then connected
     * instead of only being added.
     */
    private boolean connecting;

    public MixerSession(ConfigGroup settings) {
        super(settings);
        connecting = false;
        transport.interfaceName = interfaceName;
    }

    protected abstract AbstractChannel<MixerValueSender> createChannel(Connection connection);

    public final void setBufferSize(int port) {
        // Clamps to 1..65534: 70000 becomes 65534 and 0 becomes 1.
        transport.port = Math.max(Math.min(port, 65534), 1);
    }

    @Override
    public final void open() {
        synchronized (this) {
            try {
                // A non-null accept thread means the server is already accepting, so a repeated
                // open skips straight to the UDP setup.
                if (transport.acceptor.thread == null) {
                    transport.addListener(this);
                    ServerAcceptor acceptor = transport.acceptor;
                    acceptor.thread = new ServerAcceptor.AcceptThread(transport);
                    acceptor.thread.start();
                }
            } catch (IOException e) {
                // A BindException gets an extra hint about other apps holding the port. Any
                // failure leaves the UDP connector unopened.
                if (e instanceof BindException) {
                    onNameChanged(e.getMessage()
                            + "\nMake sure to close any other Faderly apps!");
                    return;
                }
                onNameChanged(e.getMessage());
                return;
            }
            try {
                InetAddress address = resolveAddress();
                connector.socket.setLocalAddress(address);
                connector.socket.open();
                // The Identity packet is built once for 65535 and the current target address. Its
                // receivedTime becomes lastSeen, and its encoded bytes are what the queue sends.
                Identity response = connector.settings.createPacket(65535, connector.address);
                connector.settings.stampPort(response);
                connector.lastSeen = response.header.receivedTime;
                connector.sendBuffer = response.encode().getData();
                connector.queue.start();
            } catch (TransportException e) {
                onNameChanged(e.getMessage());
                return;
            } catch (SocketException e) {
                onNameChanged(e.getMessage());
                return;
            }
        }
    }

    @Override
    public final void connectTo(InetAddress interfaceAddress) {
        synchronized (this) {
            // The flag and remote address are set before open, so the UDP setup already targets
            // the given address.
            connecting = true;
            connector.address = interfaceAddress;
            connector.socket.setRemoteAddress(interfaceAddress);
            open();
            onAddressChanged("Waiting for mixer to connect...");
        }
    }

    @Override
    public final void stop() {
        synchronized (this) {
            connector.queue.stop();
            connector.socket.close();
            try {
                ServerAcceptor acceptor = transport.acceptor;
                if (acceptor.thread != null) {
                    acceptor.thread.interrupt();
                    // Closing the acceptor's socket unblocks a thread waiting in accept, so the
                    // join below can finish. The thread is then cleared so that open can start a
                    // new one.
                    ServerAcceptor.AcceptThread.socketOf(acceptor.thread).close();
                    try {
                        acceptor.thread.join();
                    } catch (InterruptedException e1) {
                    }
                    acceptor.thread = null;
                }
            } catch (IOException e1) {
            }
            transport.listeners.remove(this);
        }
    }

    @Override
    public final void pause() {
        stop();
    }

    @Override
    public final void release() {
        synchronized (this) {
            stop();
            keepOnly(null);
            connections.clear();
        }
    }

    @Override
    public final void onDspMessage(Connection connection) {
        connections.remove(connection);
    }

    @Override
    public final void onPacket(Connection connection, ParamList paramList) {
        connections.add(connection);
        String model = "";
        String version = "";
        // Param id 0 holds the model and id 4 the version. Both start as empty strings, so the
        // error branch is taken only when one of those params carries a null value.
        for (Param par : paramList.items) {
            if (par.id == 0) {
                model = (String) par.value;
            } else if (par.id == 4) {
                version = (String) par.value;
            }
        }
        if (model != null && version != null) {
            HostEntry hostInfo = new HostEntry(
                    model, version, connection.socketIo.getRemoteAddress(), createChannel(connection));
            // When a mixer address was given, the host is reported through onRemoved; otherwise it
            // is reported through onAdded.
            if (connecting) {
                onRemoved(hostInfo);
            } else {
                onAdded(hostInfo);
            }
        } else {
            onNameChanged("Could not parse model or version: " 
                    + model + " " + version);
            keepOnly(connection);
        }
    }

    /**
     * Disconnects every known connection except the given one, which is kept
     * as the only one if not null.
     */
    final void keepOnly(Connection connection) {
        for (Connection download : connections) {
            // Connections are compared by identity. Passing null disconnects all of them.
            if (download != connection) {
                download.disconnect();
            }
        }
        connections.clear();
        if (connection != null) {
            connections.add(connection);
        }
    }

}
