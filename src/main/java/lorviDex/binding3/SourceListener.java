/*
 * Mirrors an ActiveBinding's ChannelSettings into this ChannelState and passes each change on to
 * its own listeners. It stays subscribed to the binding only while at least one listener is
 * registered.
 */
package lorviDex.binding3;

import lorviDex.binding2.ActiveBinding;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.ChangeListener;

import java.util.ArrayList;
import java.util.List;

public final class SourceListener extends ChannelState implements ChangeListener {
	private final List<Listener> listeners = new ArrayList<>();
	private final ActiveBinding source;

	@Override
	public final void dataChanged(Object data, Object source, Object origin) {
		// Expects data to be a ChannelSettings; any other type fails the cast.
		this.updateFrom((ChannelSettings)data);
	}

	public SourceListener(ActiveBinding repo) {
		super(null, null, null, null, null);
		source = repo;
	}

	@Override
	public final void addListener(Listener lst) {
		if (listeners.size() == 0) {
			this.source.addListener(this);
			// Runs before the new listener is added, so this initial refresh notifies only
			// listeners already present, which is none.
			this.updateFrom(this.source.getValue());
		}

		this.listeners.add(lst);
	}

	@Override
	public final void removeListener(Listener lst) {
		listeners.remove(lst);
		if (this.listeners.isEmpty()) {
			this.source.removeListener(this);
		}
	}

	/**
	 * Only gain is copied; a null settings object clears it, and listeners are notified either
	 * way.
	 */
	private void updateFrom(ChannelSettings cc) {
		if (cc == null) {
			gain = null;
		} else {
			gain = cc.getGain();
		}

		for (Listener l : this.listeners) {
			l.onChanged(this);
		}
	}

	@Override
	public final int getIndex() {
		return 0;
	}
}
