/*
 * Handles one accepted TCP client: bytes from TcpTransport feed a PacketDecoder, whose messages
 * come back through onPacket. A flagged Identity sets the session id and window size. An unflagged
 * Acknowledge triggers a ParamList reply, starts the periodic timer and sends an Acknowledge back.
 * The first flagged ParamList marks the link connected and goes to listener, and later traffic
 * goes to packetSink. Outgoing packets all take their session id and a rising send index from
 * encode or onTick.
 */
package lorviDex.session3;

import lorviDex.decode.PacketDecoder;
import lorviDex.decode.PacketListener;
import lorviDex.messages.Acknowledge;
import lorviDex.messages.Identity;
import lorviDex.messages.Packet;
import lorviDex.messages.ParamList;
import lorviDex.messages.Parameters;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.transport4.DatagramListener;
import lorviDex.transport4.TcpTransport;
import lorviDex.transport4.TransportException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Single client connection accepted by the server.
 *
 */
public final class Connection implements TimerListener, DatagramListener,
    PacketListener {

  /**
   * Set by Server.accept to the server itself; it receives the close event and the first
   * ParamList.
   */
  ConnectionListener listener;
  public final Server server;
  public final TcpTransport socketIo;
  public int sessionId;
  /**
   * Sequence from an Acknowledge whose window has bit 0x100 set; zero means none, and encode then
   * leaves the extra field unset.
   */
  private int lastAck;
  /**
   * Taken from the client's Identity flags and used to derive the timer period.
   */
  private int windowSize;
  /**
   * Last used sending order number for a packet within a session
   */
  private int sendIndex = 0;
  private final Timer flowControl = new Timer();
  private final PacketDecoder decoder = new PacketDecoder();
  private boolean connected = false;
  public PacketListener packetSink;

  /**
   * @param server for the connection
   * @param socket for connect
   * @throws IOException
   */
  public Connection(Server server, Socket socket)
      throws IOException {
    this.server = server;
    this.flowControl.listener = this;
    this.decoder.listener = this;
    this.socketIo = new TcpTransport(socket, this);
  }

  /**
   * Route the packet to the client.
   *
   * @param p packet for the client
   */
  public final void send(Packet p) {
    socketIo.accept(encode(p));
  }

  private byte[] encode(Packet p) {

    p.header.setPort(this.sessionId); // Rewrite to actual channel
    p.header.markFlag();

    // Acknowledge received sequence
    if (lastAck != 0) {
      p.header.setExtra(lastAck);
    }

    // Post-increment, so the first packet carries 0; onTick draws from the same counter.
    p.header.ttl = sendIndex++;
    this.server.stampPort(p);
    return p.encode().getData();
  }

  /**
   * Handles a decoded packet from the client.
   *
   * @param datagram packet
   */
  @Override
  public final void onPacket(Packet datagram) {
    switch (datagram.header.port) {
      case (0):
        Identity r = (Identity) datagram;

        if (r.header.hasExtra()) {
          sessionId = r.version;
          windowSize = r.flags;
        }

        break;

      case (8):
        Acknowledge ack = (Acknowledge) datagram;

        if (!ack.header.hasExtra()) {
          // Reply with a parameter list
          ParamList answer = new ParamList();
          answer.reset();
          answer.header.setPort(sessionId);
          answer.items.add(Parameters.Param.of(0));
          answer.items.add(Parameters.Param.of(1));
          answer.items.add(Parameters.Param.of(4));

          // Retry sending up to 10 times
          for (int i = 0; i < 10; i++) {
            try {
              send(answer);
              break;

            } catch (NullPointerException e) {
              try {
                Thread.sleep(10);
              } catch (InterruptedException e1) {
              }
            }
          }

          // Start flow control
          if (!flowControl.running) {
            flowControl.delay = 0;
            // Limit window scale
            int windowScale = Math.min(4000,
                windowSize > 2000 ? windowSize - 1000 : windowSize);

            flowControl.period = windowScale;
            flowControl.start();
          }

          // Whether sequence number was given
          boolean override = (ack.window & 0x100) != 0;
          if (override) {
            lastAck = ack.sequence;
          }

          Acknowledge init = new Acknowledge();
          init.reset();
          init.sequence = 1;
          send(init);
        }
        break;

      case (269):
        // Before connecting, a ParamList without the extra flag is dropped; once connected, a
        // ParamList falls through to packetSink like other ports.
        if (!connected) {
          if (!datagram.header.hasExtra()) {
            return;
          }

          ParamList msg = (ParamList) datagram;
          connected = true;

          if (listener != null) {
            listener.onPacket(this, msg);
          }

          return;
        }
        // No break, case down
      default:
        if (packetSink != null) {
          packetSink.onPacket(datagram);
        }
        break;
    }
  }

  @Override
  public final void onDatagram(byte[] datagram, int length,
                               InetAddress source, int port) {
    // Source address and port are ignored; every chunk feeds the single decoder.
    decoder.decode(datagram, 0, length);
  }

  @Override
  public final void onClosed() {
    connected = false;
    if (listener != null) {
      listener.onDspMessage(this);
    }
  }

  public final void disconnect() {
    connected = false;
    // Stops the periodic Identity sends, then closes the transport.
    flowControl.stop();
    socketIo.disconnect();
  }

  @Override
  public final void onTick() {
    Identity p;
    try {
      // A failure to find a local interface silently skips this tick.
      p = server.createPacket(sessionId, null);
    } catch (TransportException e1) {
      return;
    }
    p.header.options |= 0x04;
    p.header.markFlag();
    p.header.setPort(sessionId);
    p.header.ttl = sendIndex++;

    socketIo.accept(p.encode().getData());
  }
}
