/*
 * Action that clears every solo held by the renderer's ItemManager and shows whether any is set.
 * attach takes the manager from the renderer and listens to each channel's enabled property, so
 * any change refreshes the display through update; detach removes those listeners. isActive and
 * both clearing paths use the manager, so they need attach to have run first.
 */
package lorviDex.channel;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.channel.Channel;
import lorviDex.channel12.ItemManager;
import lorviDex.context.Context2;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;

public final class ClearSolo extends Action implements ChangeListener {
	private ItemManager solo;

	public ClearSolo(Context2 ctx) { super("clrSolo", ctx); }

	@Override
	public final String describe() { return "Clear Solo"; }

	@Override
	public final boolean handleToggle(boolean m) {
		// Only a false toggle clears; a true toggle does nothing.
		if (m) return false;
		solo.clearAll();
		return false;
	}

	@Override
	public final float getLevel() { return 0f; }

	@Override
	public final void setLevel(float v) {}

	@Override
	public final void setIndex(int index) {}

	@Override
	public final void setSpeed(int index) {}

	@Override
	public final void attach() {
		super.attach();
		MixerBase m = context.getRenderer();
		solo = m.mapping;

		for (Channel ch : m.channels) {
			// Channels with no enabled property are skipped here and again in detach.
			if (ch.enabled != null) ch.enabled.addListener(this);
		}

		// Refreshes once at attach so the state is current before any change arrives.
		update(true, false);
	}

	@Override
	public final void detach() {
		super.detach();

		for (Channel ch : context.getRenderer().channels) {
			if (ch.enabled != null) ch.enabled.removeListener(this);
		}
	}

	@Override
	public final boolean isActive() {
		return solo.hasAnyEnabled();
	}

	@Override
	public final void pulse() { solo.clearAll(); }

	@Override
	public final String getValueText() { return getName(); }

	@Override
	public final void saveState(Settings dest) {}

	@Override
	public final void loadState(Settings src) {}

	@Override
	public final MenuItem buildParameters() { return MenuItem.create(); }

	@Override
	public final void dataChanged(Object data, Object source, Object origin) {
		update(true, false);
	}
}
