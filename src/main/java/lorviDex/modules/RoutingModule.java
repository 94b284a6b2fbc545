/*
 * Presents the play routing switch as a toggle action that is active when the switch holds the
 * value for the chosen direction. attach binds the single router once the renderer's routing is a
 * PlayRouting. State, level, pulse and toggle calls go straight to router, while level, index and
 * speed input is ignored.
 */
package lorviDex.modules;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.engine.PropertyBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.context.Context2;
import lorviDex.routing2.PlayRouting;
import lorviDex.routing2.RoutingBase;
import lorviDex.settings.Settings;

public final class RoutingModule extends Action
{
	private PlayRouting source;
	private int mode = 0;
	/**
	 * Created once with the action and rebound on each attach; detach releases it before the base
	 * detach.
	 */
	private final PropertyBinding router = new PropertyBinding(this);
	
	public RoutingModule(Context2 context)
	{
		super("routing", context);
	}
	
	@Override public String describe()
	{
		switch (mode)
		{
			case 0:
				return "Playback";
			case 1:
				return "Recording";
			default:
				return "";
		}
	}
	
	@Override public void attach()
	{
		final RoutingBase routing = context.getRenderer().builder.get(RoutingBase.class);
		// Any other routing implementation, or none, leaves the action unattached.
		if ( !(routing instanceof PlayRouting))
		{
			return;
		}
		this.source = (PlayRouting) routing;
		
		switch (mode)
		{
			case 0:
				router.bind(new IntEqualsBinding(source.routeSwitch, 1));
				break;
			case 1:
				router.bind(new IntEqualsBinding(source.routeSwitch, 0));
				break;
		}
		super.attach();
	}
	
	@Override public void detach()
	{
		router.detach();
		super.detach();
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem type = MenuItem.create("Routing");
		type.key = "type";
		final MenuItem blocks = MenuItem.create("Blocks");
		// Both the Routing and Blocks entries carry the "type" key that saveState and loadState
		// use.
		blocks.key = "type";
		final MenuItem playback = MenuItem.create("Playback").setValue(0);
		playback.group = 1;
		final MenuItem recording = MenuItem.create("Recording").setValue(1);
		recording.group = 1;

		return result.addChild(type.addChild(blocks.addChild(playback).addChild(recording)));
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("type", mode);
	}
	
	@Override public void loadState(Settings settings)
	{
		this.mode = settings.getInt("type", mode);
	}
	
	@Override
	public float getLevel()
	{
		return router.getLevel();
	}
	
	@Override
	public boolean isActive()
	{
		return router.isActive();
	}
	
	@Override
	public void pulse()
	{
		router.pulse();
	}
	
	@Override
	public boolean handleToggle(boolean state)
	{
		router.handleToggle(state);
		return false;
	}
	
	@Override
	public String getValueText()
	{
		return "";
	}
	
	@Override
	public void setLevel(float value)
	{
	}
	
	@Override
	public void setIndex(int key)
	{
	}
	
	@Override
	public void setSpeed(int speed)
	{
	}
}
