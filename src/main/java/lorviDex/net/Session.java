/*
 * A mixer controller that gives each connection its own PacketReceiver and uses GroupedTask
 * heartbeats that send requests channel by channel.
 */
package lorviDex.net;

import lorviDex.link2.HeartbeatMonitor;
import lorviDex.link2.MixerController;
import lorviDex.link2.MixerSession;
import lorviDex.session3.Connection;
import lorviDex.session3.Server;

public final class Session extends MixerController {

	protected Session(MixerSession parent, Server transport, Connection connection) {
		super(parent, transport, connection, new PacketReceiver());
	}
	
	
	@Override
	public final HeartbeatMonitor createHeartbeat() {
		// Each call builds a new monitor over this session's connection and channel.
		return new GroupedTask(connection, channel);
	}

}
