/*
 * Finds and connects to mixers. open starts discovery, and its replies reach onReply as host
 * entries. connectTo opens a Client session, subscribes meters on the local port and waits up to
 * ten seconds for a handshake message. The connected flag decides where accept(SysMessage) sends
 * the model and firmware reply: onAdded after open, onRemoved after connectTo. pause, stop and
 * release all stop discovery, and only release also shuts down the session.
 */
package lorviDex.sync;

import lorviDex.ping.Worker;
import lorviDex.config.ConfigGroup;
import lorviDex.message.DspSettings;
import lorviDex.message.MeterSubscribe;
import lorviDex.message.ModelFirmwareReply;
import lorviDex.channel11.HostEntry;
import lorviDex.transport4.TransportException;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.message3.SysDataMessage;
import lorviDex.message3.SysMessage;
import lorviDex.parser.PacketListener;
import lorviDex.net2.Client;
import lorviDex.net2.DiscoveryClient;
import lorviDex.net2.DiscoveryListener;
import lorviDex.net2.DiscoveryReply;
import lorviDex.net2.QuFinder;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public final class MixerConnection extends NetworkInterfaceBase implements Worker<Client>, PacketListener, DiscoveryListener {

	private final DiscoveryClient transport = new QuFinder();
	private final Client session = new Client();
	private boolean connected = false;

	public MixerConnection(ConfigGroup capability) {
		super(capability);

		transport.listener = this;
		// A quConType of 0, also the default when it is absent, sets session.started.
		session.started = capability.getOrDefault("quConType", 0, Integer.class) == 0;
	}

	@Override
	public final void open() {
		// Set before discovery starts so the hosts it reports go through onAdded rather than
		// onRemoved.
		connected = true;
		try {
			// Discovery errors are swallowed, so a failed start gives no report and connected
			// stays true.
			transport.start(resolveAddress());
		} catch (TransportException | SocketException e) {
			// ignored
		}
	}

	@Override
	public final void connectTo(InetAddress addr) {
		session.callbacks = this;
		// A direct connection reports its host through onRemoved instead of onAdded.
		connected = false;
		try {
			session.messageQueue.clear();
			session.state = 0;
			session.network.setRemoteAddress(addr);
			session.network.open();
			session.tcpSocket.connect(addr);
			int localPort = session.network.getLocalPort();
			MeterSubscribe subscribe = new MeterSubscribe();
			// The meter subscription carries the local port of session.network.
			subscribe.meterId = localPort;
			session.send(subscribe);
			session.closed = false;
			session.sendStatus();
			// An interrupt during the wait skips the timeout check, and setup continues as if the
			// handshake had arrived.
			try {
				// drop a pending interrupt before waiting for the handshake reply
				Thread.interrupted();
				// A null result means no message arrived within 10000 ms; the exception thrown
				// here is caught below and reported.
				if (session.messageQueue.poll(10000L, TimeUnit.MILLISECONDS) == null) {
					session.shutdown();
					throw new TransportException("Timeout occurred at handshake");
				}
				session.messageQueue.clear();
			} catch (InterruptedException e) {
				// ignored
			}
		} catch (TransportException e) {
			session.shutdown();
			// Every connection failure ends here with the session shut down and the reason shown
			// through onNameChanged.
			onNameChanged("Could not connect: " + e.getMessage());
			return;
		}
		// The listener is assigned only after the handshake has succeeded.
		session.listener = this;
		session.sendStatus();
	}

	@Override
	public final void pause() {
		transport.stop();
	}

	@Override
	public final void stop() {
		transport.stop();
	}

	@Override
	public final void release() {
		transport.stop();
		session.shutdown();
	}

	@Override
	public final void onReply(DiscoveryReply result) {
		onAdded(new HostEntry(result.message, "", result.sender, null));
	}

	@Override
	public final void accept(SysMessage message) {
		if (message instanceof ModelFirmwareReply) {
			ModelFirmwareReply reply = (ModelFirmwareReply) message;
			String label;
			// Maps the model code to a label; for example, 2 gives Qu24, and any code outside 1 to
			// 5 gives Unknown.
			switch (reply.model) {
				case 4:
					label = "QuPac";
					break;
				case 1:
					label = "Qu16";
					break;
				case 2:
					label = "Qu24";
					break;
				case 3:
					label = "Qu32";
					break;
				case 5:
					label = "QuSB";
					break;
				default:
					label = "Unknown";
					break;
			}
			// Each reply wraps the same session in a new ConsoleClient.
			HostEntry item = new HostEntry(label, reply.getFirmwareVersion(), null, new ConsoleClient(session));
			if (connected) {
				onAdded(item);
			} else {
				onRemoved(item);
			}
		}
	}

	@Override
	public final void accept(DspSettings message) {
		// nothing
	}

	@Override
	public final void accept(SysDataMessage message) {
		// nothing
	}

	@Override
	public final void start() {
		// Do nothing.
	}

	@Override
	public final void onConnectionLost() {
		// Reports the loss through onNameChanged and leaves the session as it is.
		onNameChanged("Mixer closed connection. Too many devices?");
	}
}
