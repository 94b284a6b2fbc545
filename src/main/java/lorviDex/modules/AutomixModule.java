/*
 * Exposes one automix enable flag as a boolean action, chosen by the stored side: 0 binds the X
 * flag and any other value binds the Y flag. attach looks up the automix service on each call and
 * builds a fresh binding, so a changed side takes effect on the next attach.
 */
package lorviDex.modules;

import lorviDex.action.MenuItem;
import lorviDex.action.ValueAction;
import lorviDex.automix.AutomixHandler;
import lorviDex.engine.PropertyBinding;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;

public final class AutomixModule extends ValueAction<Boolean>
{
	/**
	 * Persisted under "src", the same key the menu group uses; loadState keeps the current value
	 * as the fallback when the setting is absent.
	 */
	private int side = 0;
	
	public AutomixModule(Context2 context)
	{
		super("automix", context);
	}
	
	@Override public String describe()
	{
		return (side == 0 ? "Enable X" : "Enable Y");
	}
	
	@Override public void attach()
	{
		final AutomixHandler mixer = context.getRenderer().builder.get(AutomixHandler.class);
		// With no automix service the action is left unattached and binding is not replaced.
		if (mixer == null) return;
		
		this.binding = new PropertyBinding(this);
		if (side == 0)
		{
			this.binding.bind(mixer.xEnabled);
		}
		else
		{
			this.binding.bind(mixer.yEnabled);
		}
		super.attach();
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem group0 = MenuItem.create("Enable");
		group0.key = "src";
		final MenuItem x = MenuItem.create("X").setValue(0);
		x.group = 1;
		final MenuItem y = MenuItem.create("Y").setValue(1);
		y.group = 1;
		result.addChild(group0.addChild(x).addChild(y));
		return result;
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("src", side);
	}
	
	@Override public void loadState(Settings settings)
	{
		this.side = settings.getInt("src", side);
	}
}
