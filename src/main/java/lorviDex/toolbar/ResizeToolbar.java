/*
 * Rack page with its own key and menu handling: key codes 39 and 17 call toggleGeqFullscreen and
 * confirmReset, and other keys go to the base class. The menu adds reset for an enabled module,
 * plus a Resize entry carrying code 39 for GraphicEq2.
 */
package lorviDex.toolbar;

import lorviDex.effects4.GraphicEq2;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.module.ModuleDescriptor;
import lorviDex.runtime.FrameLoop;

public final class ResizeToolbar extends lorviDex.fx.FxRackPage
{
	public ResizeToolbar(FrameLoop loop)
	{
		super(loop);
	}

	@Override
	public final boolean consumeKey(int keyCode)
	{
		switch( keyCode )
		{
		case 39:
			toggleGeqFullscreen();
			return true;

		case 17:
			confirmReset();
			return true;
		}

		return super.consumeKey(keyCode);
	}

	@Override
	public final void buildMenu(MenuGroup menu)
	{
		ModuleDescriptor item = slot.getValue();
		// With an empty slot no entries are added.
		if( item == null ) return;

		boolean enabled = item.isEnabled();
		if( enabled ) EditMenuItems.addReset(menu);

		if( item instanceof GraphicEq2 ) menu.addEntry(39, "Resize", 39, 0);
	}
}
