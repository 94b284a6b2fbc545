/*
 * A mixer session built from configuration that creates a new Session for each connection, passing
 * itself and its transport.
 */
package lorviDex.net;

import lorviDex.config.ConfigGroup;
import lorviDex.channel18.AbstractChannel;
import lorviDex.link2.MixerSession;
import lorviDex.link2.MixerValueSender;
import lorviDex.session3.Connection;

public final class SessionFactory extends MixerSession {

	public SessionFactory(ConfigGroup config) {
		super(config);
	}
	
	@Override
	public final AbstractChannel<MixerValueSender> createChannel(Connection connection) {
		return new Session(this, transport, connection);
	}

}
