/*
 * Load action for show items whose stored type picks the navigator bank. Navigation and slot
 * handling come from AbstractLoadAction. This class adds naming, the bank choice, a menu with one
 * slot list per type, and persistence of type next to the base state.
 */
package lorviDex.modules;

import lorviDex.action.MenuItem;
import lorviDex.channel.AbstractLoadAction;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;

public final class ShowModule extends AbstractLoadAction
{
	public int type = 0; // 0=CUE, 1=SCENE, 2=SNIPPET
	
	public ShowModule(final Context2 context)
	{
		super("show", context);
	}
	
	@Override
	public String describe()
	{
		// Special negative slot values are named first and win over the type, so slot -5 reads
		// "Go" whatever the type.
		switch (slot)
		{
			case -5:
				return "Go";
			case -6:
				return "Go+Previous";
			case -7:
				return "Go+Next";
			case -8:
				return "Previous";
			case -9:
				return "Selected";
			case -10:
				return "Current";
		}
		
		switch (type)
		{
			case 0:
				return "Cue";
			case 1:
				return "Scene";
			case 2:
				return "Snippet";
			default:
				return "";
		}
	}
	
	@Override public Track selectBank(final Navigator navigator)
	{
		// The type number is passed unchanged as the navigator item index.
		return navigator.getItem(type);
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem group0 = MenuItem.create("Show");
		group0.key = "type";
		result.addChild(group0);
		
		final MenuItem group1 = MenuItem.create("Cue").setValue(0);
		group1.key = "action";
		group1.group = 1;
		// Each type entry gets the same addSlotItems list with the argument 100, so the three
		// entries differ only in their value.
		addSlotItems(group1, 100);
		group0.addChild(group1);
		
		final MenuItem group2 = MenuItem.create("Scene").setValue(1);
		group2.key = "action";
		group2.group = 1;
		addSlotItems(group2, 100);
		group0.addChild(group2);
		
		final MenuItem group3 = MenuItem.create("Snippet").setValue(2);
		group3.key = "action";
		group3.group = 1;
		addSlotItems(group3, 100);
		group0.addChild(group3);
		
		return result;
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("type", type);
		// type is written before the base state and read after it.
		super.saveState(settings);
	}
	
	@Override public void loadState(Settings settings)
	{
		super.loadState(settings);
		this.type = settings.getInt("type", type);
	}
}
