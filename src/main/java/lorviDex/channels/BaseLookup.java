/*
 * Serves parameter lookups for a host context by forwarding them to a resolver made by the
 * context's renderer.
 */
package lorviDex.channels;

import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.context.Context2;

public class BaseLookup implements ParamResolver {

	protected final ParamResolver resolver;
	protected final Context2 host;

	public BaseLookup(Context2 context) {
		host = context;
		resolver = context.getRenderer().createResolver(context);
	}

	@Override
	public final Action resolveSetting(Settings config) {
		// Routed through the overridable resolveName so that subclasses also steer setting
		// lookups.
		return resolveName(config.getString("key", ""));
	}

	@Override
	public Action resolveName(String name) {
		return resolver.resolveName(name);
	}

	@Override
	public EntryList getEntries() {
		return resolver.getEntries();
	}

}
