/*
 * Controller for one connection that hands a new UdpSession to the base controller as its value
 * sender, and uses an IndexScanner over the connection and its channel as its heartbeat.
 */
package lorviDex.siexp2net;

import lorviDex.link2.HeartbeatMonitor;
import lorviDex.link2.MixerController;
import lorviDex.link2.MixerSession;
import lorviDex.session3.Connection;
import lorviDex.session3.Server;

public final class SessionContext extends MixerController {

    public SessionContext(MixerSession factory, Server processor, Connection connection) {
        super(factory, processor, connection, new UdpSession());
    }

    @Override
    public final HeartbeatMonitor createHeartbeat() {
        return new IndexScanner(connection, channel);
    }
}
