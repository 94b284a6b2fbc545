package lorviDex.menu5;

import lorviDex.action.Action;
import lorviDex.channels.EntryList;
import lorviDex.entries.EntryFactory;
import lorviDex.channels.NamedEntry;
import lorviDex.context.Context2;
import lorviDex.modules.FxModule;
import lorviDex.module2.SceneModule;

public final class ParamBinding extends EntryFactory
{
	public ParamBinding(Context2 context)
	{
		super(context);
	}

	/**
	 * The "fx" and "scn" keys must match the entries added in createEntries. Other keys fall back
	 * to the base factory.
	 */
	@Override
	public final Action createAction(String key)
	{
		if ("fx".equals(key))
		{
			return new FxModule(context);
		}
		else if ("scn".equals(key))
		{
			return new SceneModule(context);
		}
		return super.createAction(key);
	}

	@Override
	public final EntryList createEntries()
	{
		// The entries are appended after the base entries, so FX and Scenes come last.
		EntryList entries = super.createEntries();
		entries.add(new NamedEntry("FX", "fx"));
		entries.add(new NamedEntry("Scenes", "scn"));
		return entries;
	}
}
