/*
 * Session factory whose createChannel builds a SessionContext for each connection, passing this
 * factory and its transport, so every channel it makes uses a UdpSession sender.
 */
package lorviDex.siexp2net;

import lorviDex.config.ConfigGroup;
import lorviDex.link2.MixerSession;
import lorviDex.link2.MixerValueSender;
import lorviDex.channel18.AbstractChannel;
import lorviDex.session3.Connection;

public final class SessionFactory extends MixerSession {

    public SessionFactory(ConfigGroup rootConfig) {
        super(rootConfig);
    }

    @Override
    public final AbstractChannel<MixerValueSender> createChannel(Connection connection) {
        return new SessionContext(this, transport, connection);
    }
}
