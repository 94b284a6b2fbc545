/*
 * Binds one monitor control to a value action, choosing both the control and the binding kind from
 * the stored mode. Modes 0, 2 and 5 use a LevelBinding, while 1, 3 and 4 use a PropertyBinding.
 * attach replaces the binding on every call, so a mode loaded by loadState takes effect at the
 * next attach.
 */
package lorviDex.modules;

import lorviDex.action.MenuItem;
import lorviDex.action.ValueAction;
import lorviDex.engine.PropertyBinding;
import lorviDex.engine.LevelBinding;
import lorviDex.context.Context2;
import lorviDex.channel12.MonitorControls;
import lorviDex.settings.Settings;

/**
 * Action whose stored "src" mode picks one monitor control to bind; the menu values 0 to 5 are the
 * same numbers describe and attach switch on.
 */
public final class MonitorChannel extends ValueAction
{
	/**
	 * Defaults to 1, so a fresh instance shows "Dim" and binds the muted property until settings
	 * change it.
	 */
	private int mode = 1;

	public MonitorChannel(Context2 context)
	{
		super("monitor", context);
	}
	
	@Override
	public String describe()
	{
		switch (mode)
		{
			// default shares the case 0 branch, so any unknown mode is shown as "Level".
			default:
			case 0:
				return "Level";
			case 1:
				return "Dim";
			case 2:
				return "Trim";
			case 3:
				return "Mono";
			case 4:
				return "Mute";
			case 5:
				return "Dim Att";
		}
	}
	
	@Override public void attach()
	{
		final MonitorControls mon = context.getRenderer().builder.get(MonitorControls.class);
		switch (mode)
		{
			case 0:
				this.binding = new LevelBinding(this);
				binding.bind(mon.getLevel());
				break;
			case 1:
				this.binding = new PropertyBinding(this);
				binding.bind(mon.getMuted());
				break;
			case 2:
				this.binding = new LevelBinding(this);
				binding.bind(mon.getThreshold());
				break;
			case 3:
				this.binding = new PropertyBinding(this);
				binding.bind(mon.getEnabled());
				break;
			case 4:
				this.binding = new PropertyBinding(this);
				binding.bind(mon.getSolo());
				break;
			case 5:
				this.binding = new LevelBinding(this);
				binding.bind(mon.getGain());
				break;
			default:
				// Unlike in describe, an unknown mode here binds nothing and skips super.attach.
				return;
		}
		super.attach();
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		
		final MenuItem group0 = MenuItem.create("Value");
		group0.key = "src";
		// Menu order differs from the numbers: the value set here, not the position, becomes the
		// stored mode. Dim, Mono and Mute form group 1, and the other three form group 2.
		final MenuItem dim = MenuItem.create("Dim").setValue(1);
		dim.group = 1;
		final MenuItem mono = MenuItem.create("Mono").setValue(3);
		mono.group = 1;
		final MenuItem mute = MenuItem.create("Mute").setValue(4);
		mute.group = 1;
		final MenuItem dimAtt = MenuItem.create("Dim Att").setValue(5);
		dimAtt.group = 2;
		final MenuItem level = MenuItem.create("Level").setValue(0);
		level.group = 2;
		final MenuItem trim = MenuItem.create("Trim").setValue(2);
		trim.group = 2;
		result.addChild(group0.addChild(dim).addChild(mono).addChild(mute).addChild(dimAtt).addChild(level).addChild(trim));
		
		return result;
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("src", mode);
	}
	
	@Override public void loadState(Settings settings)
	{
		this.mode = settings.getInt("src", mode);
	}
}
