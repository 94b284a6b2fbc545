/*
 * Adds FX and Scenes entries to the inherited registry list and maps their keys, fx and scn, to
 * new modules built on the host. A key added in getEntries must also be handled in resolveName.
 */
package lorviDex.menu5;

import lorviDex.action.Action;
import lorviDex.channels.EntryList;
import lorviDex.channels.ChannelRegistry;
import lorviDex.channels.NamedEntry;
import lorviDex.context.Context2;
import lorviDex.modules.FxModule;
import lorviDex.module2.SceneModule;

public final class ParamBinding extends ChannelRegistry
{
	public ParamBinding(Context2 host)
	{
		super(host);
	}

	@Override
	public final Action resolveName(String key)
	{
		if ("fx".equals(key))
		{
			return new FxModule(host);
		}
		else if ("scn".equals(key))
		{
			return new SceneModule(host);
		}
		// Any other key falls through to the base registry.
		return super.resolveName(key);
	}

	@Override
	public final EntryList getEntries()
	{
		EntryList entries = super.getEntries();
		entries.add(new NamedEntry("FX", "fx"));
		entries.add(new NamedEntry("Scenes", "scn"));
		return entries;
	}
}
