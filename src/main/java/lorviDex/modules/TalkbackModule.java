/*
 * Binds the talk state of one of two talkback channels to a toggle action, chosen by the stored
 * id. attach creates a new PropertyBinding each time. Every control call is forwarded to it and
 * does nothing while no binding exists, which is the case before the first attach.
 */
package lorviDex.modules;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.engine.PropertyBinding;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;
import lorviDex.controls.ControlSet;

public final class TalkbackModule extends Action
{
	/**
	 * Saved under "id"; 0 selects channel A and 1 selects channel B, while describe shows "B" for
	 * any non-zero id.
	 */
	private int id;
	private PropertyBinding binding;
	
	public TalkbackModule(Context2 context)
	{
		super("talkback", context);
	}
	
	@Override public String describe()
	{
		return "TB " + (id == 0 ? "A" : "B");
	}
	
	@Override public void attach()
	{
		this.binding = new PropertyBinding(this);
		final ControlSet controls = context.getRenderer().builder.get(ControlSet.class);
		// Ids other than 0 and 1 bind nothing, but the action is still attached.
		switch (id)
		{
			case 0:
				binding.bind(controls.talkSection.channelA.talkState);
				break;
			case 1:
				binding.bind(controls.talkSection.channelB.talkState);
				break;
		}
		super.attach();
	}
	
	@Override public void detach()
	{
		// Before any attach there is nothing to release, so the base detach is skipped as well.
		if (binding == null)
		{
			return;
		}
		super.detach();
		binding.detach();
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem type = MenuItem.create("Talkback");
		type.key = "id";
		final MenuItem a = MenuItem.create("A").setValue(0);
		a.group = 1;
		final MenuItem b = MenuItem.create("B").setValue(1);
		b.group = 1;
		
		return result.addChild(type.addChild(a).addChild(b));
	}
	
	@Override
	public String getValueText()
	{
		return formatToggle();
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("id", id);
	}
	
	@Override public void loadState(Settings settings)
	{
		this.id = settings.getInt("id", id);
	}
	
	@Override
	public boolean isActive()
	{
		return (binding == null ? false : binding.isActive());
	}
	
	@Override
	public float getLevel()
	{
		return (binding == null ? 0.0f : binding.getLevel());
	}
	
	@Override
	public boolean handleToggle(boolean state)
	{
		if (binding == null) return false;
		
		binding.handleToggle(state);
		// The binding's toggle result is dropped; this always returns false.
		return false;
	}
	
	@Override
	public void setLevel(float value)
	{
		if (binding == null) return;
		
		binding.setLevel(value);
	}
	
	@Override
	public void setIndex(int key)
	{
		if (binding == null) return;
		
		binding.setIndex(key);
	}
	
	@Override
	public void setSpeed(int speed)
	{
		if (binding == null) return;
		
		binding.setSpeed(speed);
	}
	
	@Override
	public void pulse()
	{
		if (binding == null) return;
		
		binding.pulse();
	}
}
