/*
 * Accepts client sockets and wraps each in a Connection that reports back here, then fans those
 * events out to every registered ConnectionListener. It also stamps its port into outgoing
 * packets. It builds the Identity packet that connections send on each tick, filling in the
 * address and netmask of a local interface that it picks once and caches.
 */
package lorviDex.session3;

import lorviDex.server.ServerAcceptor;
import lorviDex.server.SocketConsumer;
import lorviDex.messages.Identity;
import lorviDex.messages.Packet;
import lorviDex.messages.ParamList;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.transport4.TransportException;
import lorviDex.wire.PacketBuffer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server that accepts client connections.
 *
 */
public final class Server implements SocketConsumer, ConnectionListener {

  /**
   * Name of the network interface to use. If not set, one is chosen
   * automatically.
   */
  public String interfaceName;

  /**
   * Acceptor for incoming connections.
   */
  public final ServerAcceptor acceptor = new ServerAcceptor();

  /**
   * Server port, stamped into outgoing packets. Defaults to 1337.
   */
  public int port = 1337;

  /**
   * Picked on the first createPacket call and reused afterwards, even when a later call passes
   * another address.
   */
  private NetInterface mediaDevice;

  /**
   * All event listeners
   */
  public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

  public final void addListener(ConnectionListener c) {
    listeners.add(c);
  }

  @Override
  public final void accept(Socket request) {
    Connection conn;
    try {
      // The Connection is not stored here; it reaches the server only through its server and
      // listener fields.
      conn = new Connection(this, request);
    } catch (IOException e) {
      return;
    }
    // Set after construction, so events raised before this line see a null listener and are
    // skipped.
    conn.listener = this;
  }

  /**
   * Adds the server port to the packet before sending begins.
   *
   * @param p packet
   */
  public final void stampPort(Packet p) {
    p.header.setSentPort(this.port);
  }

  public final Identity createPacket(int channel,
                                     InetAddress address) throws TransportException {

    Identity p = new Identity();
    p.reset();
    p.header.setPort(channel);

    // Connection takes version as its session id when a flagged Identity arrives.
    p.version = this.port; // Show server port
    p.serial = 0x100000;

    p.flags = 10000;
    p.kind = 1;

    p.setAddress(new byte[6]);

    if (mediaDevice == null) {
      mediaDevice = findLocalInterface(address);
    }

    // mediaDevice is never null here, because findLocalInterface throws instead of returning null.
    p.count = PacketBuffer.readInt(mediaDevice.address);
    p.rate = PacketBuffer.readInt(mediaDevice.netmask);
    p.limit = 0;

    return p;
  }

  private NetInterface findLocalInterface(InetAddress remote)
      throws TransportException {

    List<NetInterface> ifaces;
    try {
      ifaces = NetworkUtils.listInterfaces();
    } catch (SocketException e) {
      throw new TransportException("Could not get "
          + "network interface: " + e.getMessage());
    }

    // Lookup order is the configured name, then the interface matching the remote address, then
    // the first usable one; with no match, TransportException is thrown.
    if (interfaceName != null) {
      // User-specified network device name
      for (NetInterface i : ifaces) {
        if (i.name.equals(interfaceName)) {
          return i;
        }
      }
    }

    if (remote != null) {
      // Interface matching the remote address
      NetInterface nearest = NetworkUtils.findInterfaceFor(remote, ifaces);
      if (nearest != null) {
        return nearest;
      }
    }

    // First usable interface
    for (NetInterface i : ifaces) {
      if (NetworkUtils.isUsable(i)) {
        return i;
      }
    }

    throw new TransportException("Could not find own IP address");
  }

  @Override
  public final void onDspMessage(Connection session) {
    // The copy-on-write list lets listeners be added during dispatch without
    // ConcurrentModificationException.
    for (ConnectionListener e : listeners) {
      e.onDspMessage(session);
    }
  }

  @Override
  public final void onPacket(Connection session, ParamList m) {
    for (ConnectionListener e : listeners) {
      e.onPacket(session, m);
    }
  }

}
