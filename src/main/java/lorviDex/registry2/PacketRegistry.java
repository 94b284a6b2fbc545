/*
 * Keeps properties in a map keyed by name and binds them to channels as those channels appear.
 * Properties enter the map through onRemoved or onValue. onChannelAdded looks up the channel's
 * name, forwards the channel info to the matching property and returns it. In the base class,
 * getController returns a fresh no-op controller, encode returns an empty array, and attach only
 * calls onAttach.
 */
package lorviDex.registry2;

import lorviDex.channel18.AbstractChannel;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.events.ValueListener;
import lorviDex.property.Property;
import lorviDex.strategy.Controller;
import lorviDex.strategy.NoOpController;

import java.util.HashMap;
import java.util.Map;

public class PacketRegistry implements ValueListener {
	protected AbstractChannel<?> channel;

	protected final Map<String, Property<?>> handlers = new HashMap<>();	public void setChannel(AbstractChannel<?> channel, MixerBase<?> mixer) {
		this.channel=channel;
	}

	/** creates a new controller instance */
	public Controller getController() {
		return new NoOpController();
	}

	public <T> void onAttach(Property<T> handler) {}

	// registers the property under its name
	@Override
	public void onRemoved(Property<?> property) {
		// A later property with the same name replaces the earlier one in the map.
		Property g=handlers.put(property.getName(), property);
		if(g != null) {
			g.getName();
		}
	}

	@Override
	public void onValue(Property<?> property, boolean live) {
		onRemoved(property);
	}

	public Property<?> onChannelAdded(NamedValue info) {
		Property<?> handler=handlers.get(info.name);
		if(handler == null) {
			return null;
		}
		handler.onChannelAdded(info);
		return handler;
	}

	public <T> byte[] encode(Property<T> property) {
		return new byte[0];
	}

	/**
	 * Callers get the live map itself, so changes they make show up in later lookups.
	 */
	public final Map<String, Property<?>> getHandlers() {
		return this.handlers;
	}

	public <T> void attach(Property<T> property, int m) {
		onAttach(property);
	}
}
