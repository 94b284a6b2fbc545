/*
 * A registry that matches no channels: onChannelAdded always returns null, and getController
 * returns one shared no-op controller instead of a new one per call.
 */
package lorviDex.registry2;

import lorviDex.message5.NamedValue;
import lorviDex.property.Property;
import lorviDex.strategy.Controller;
import lorviDex.strategy.NoOpController;

public final class NullPacketRegistry extends PacketRegistry {
	private final Controller codec=new NoOpController();

	@Override public final Controller getController() {
		return codec;
	}

	@Override public final Property onChannelAdded(NamedValue info) {
		return null;
	}
}
