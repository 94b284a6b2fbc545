/*
 * Ordered list of actions that acts as one Playable: each control call goes only to the actions
 * whose isAssigned is true, and getLayers exposes the list itself to layer code. loadActions fills
 * the list from settings and attaches each action when a context is given.
 */
package lorviDex.playlist;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.Playable;
import lorviDex.channels.ParamResolver;
import lorviDex.layers.LayerList;
import lorviDex.context.Context2;

import java.util.ArrayList;
import java.util.List;

public final class ActionList extends ArrayList<Action>
		implements Playable, LayerList {
	public final void loadActions(Settings cfg, ParamResolver pg, Context2 ctx) {
		for (Settings s : cfg.getList("actions")) {
			Action a = pg.resolveSetting(s);

			// Loading stops at the first entry the resolver can't turn into an action; later
			// entries are not read.
			if (a == null) break;

			a.applySettings(s);

			if (ctx != null) a.attach();

			// addLayer appends the action and returns its new index.
			addLayer(a);
		}
	}

	public final Action first() { return size() > 0 ? get(0) : null; }

	@Override
	public final float getLevel() {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);

			if (!k.isAssigned()) continue;
			// The level is that of the first assigned action, or 0 if none is assigned.
			return k.getLevel();
		}

		return 0f;
	}

	@Override
	public final boolean isActive() {
		boolean res = false;

		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);

			if (!k.isAssigned()) continue;

			res = true;

			// True only when at least one action is assigned and every assigned one is active; an
			// empty list gives false.
			if (!k.isActive()) return false;
		}

		return res;
	}

	@Override
	public final void pulse() {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (!k.isAssigned()) continue;
			k.pulse();
		}
	}

	@Override
	public final void setIndex(int index) {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (!k.isAssigned()) continue;
			k.setIndex(index);
		}
	}

	@Override
	public final void setSpeed(int index) {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (!k.isAssigned()) continue;
			k.setSpeed(index);
		}
	}

	@Override
	public final boolean handleToggle(boolean m) {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (!k.isAssigned()) continue;
			// Stops at the first action that reports the toggle as handled.
			if (k.handleToggle(m)) return true;
		}

		return false;
	}

	@Override
	public final void setLevel(float value) {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (!k.isAssigned()) continue;
			k.setLevel(value);
		}
	}

	public final Action findActive() {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			if (k.isAssigned()) return k;
		}

		return null;
	}

	@Override
	public final Action getLayer(int index) { return get(index); }

	@Override
	public final int addLayer(Action ch) {
		add(ch);
		return size() - 1;
	}

	public final void releaseAll() {
		for (int i = 0, len = size(); i < len; i++) {
			Action k = get(i);
			// Detaches every action, assigned or not, but leaves them in the list.
			k.detach();
		}
	}

	@Override
	public final void insertLayer(Action ch, int layerId) {
		Action old = get(layerId);
		// Putting the same action back does nothing; otherwise the old action is detached and
		// cleared before being replaced, and an index outside the list throws from get.
		if (old == ch) return;
		old.detach();
		old.clear();
		set(layerId, ch);
	}

	@Override
	public final List<Action> getLayers() { return this; }
}
