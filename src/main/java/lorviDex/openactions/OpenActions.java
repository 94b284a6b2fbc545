/*
 * Extends the inherited action lookup with two view-opening actions: resolveName builds them by
 * name before falling back to the wrapped resolver, and getEntries lists them alongside the
 * resolver's entries.
 */
package lorviDex.openactions;

import lorviDex.action.Action;
import lorviDex.channels.BaseLookup;
import lorviDex.channels.EntryList;
import lorviDex.channels.NamedEntry;
import lorviDex.context.Context2;
import lorviDex.pages.OpenLayoutView;
import lorviDex.pages.OpenViewView;

import java.util.Collections;

public final class OpenActions extends BaseLookup {

	public OpenActions(Context2 host) {
		super(host);
	}

	@Override
	public Action resolveName(String name) {
		switch (name) {
		case OpenLayoutView.NAME:
			return new OpenLayoutView(host);
		case OpenViewView.NAME:
			return new OpenViewView(host);
		}
		return resolver.resolveName(name);
	}

	@Override
	public EntryList getEntries() {
		EntryList base = resolver.getEntries();
		NamedEntry layout = new NamedEntry("Open layout", OpenLayoutView.NAME);
		layout.index = 3;
		base.add(layout);
		NamedEntry view = new NamedEntry("Open view", OpenViewView.NAME);
		view.index = 3;
		base.add(view);
		// Both new entries carry index 3; sorting uses NamedEntry's natural order, so their final
		// position depends on that comparison.
		Collections.sort(base);
		return base;
	}

}
