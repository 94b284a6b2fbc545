/*
 * Drives one effect parameter of one effect rack slot through a tap/blink switch. attach picks the
 * rack group, listens to it, and builds a new switch bound to this action. dataChanged repeats
 * that rebuild whenever the group's descriptor changes, so the switch follows the module now in
 * the slot. Level, toggle, index, speed and pulse calls go to that switch and are ignored while
 * none exists, and getParameter resolves slotIndex against the current module's series.
 */
package lorviDex.modules;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.controls.BaseSwitch;
import lorviDex.binding.Component;
import lorviDex.context.Context2;
import lorviDex.converter.BaseConverter;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;
import lorviDex.tapblink.TapBlinkSwitch;

public final class FxModule extends Action implements Component, ChangeListener
{
	/**
	 * Saved as "rack" and "val"; rackIndex selects the group in the effect chain and slotIndex the
	 * entry in that group's parameter series.
	 */
	public int rackIndex, slotIndex;
	
	private Property<ModuleDescriptor> slot;
	private ModuleRegistry rack;
	private BaseSwitch processor;
	
	public FxModule(Context2 context)
	{
		super("fx", context);
	}
	
	@Override
	public String describe()
	{
		// With no slot or an empty one, the text uses one-based indices, so rackIndex 0 and
		// slotIndex 2 give "FX 1 - 3".
		return (slot == null || slot.getValue() == null ? ("FX " + (rackIndex + 1) + " - " + (slotIndex + 1)) : slot.getValue().getId() + " " + processor.getName());
	}
	
	@Override public void attach()
	{
		this.rack = context.getRenderer().effectChain;
		// Clamps a stored index past the end to the last group: with 4 groups, a saved 6 becomes
		// 3.
		this.rackIndex = Math.min(rackIndex, rack.groups.length - 1);
		
		// The old switch is detached before the field is replaced, so a repeated attach does not
		// leave it bound.
		if (processor != null) processor.detach();
		
		this.slot = rack.groups[rackIndex];
		slot.addListener(this);
		
		this.processor = new TapBlinkSwitch(this);
		processor.bindParameter(this);
		update(true, true);
		
		super.attach();
	}
	
	@Override public void detach()
	{
		// Listener removal is tied to isEnabled, so it runs only together with super.detach.
		if (isEnabled())
		{
			super.detach();
			slot.removeListener(this);
		}
		if (processor != null) processor.detach();
	}
	
	@Override public BaseConverter getOutput()
	{
		return processor.getConverter();
	}
	
	@Override public MenuItem buildParameters()
	{
		final MenuItem result = MenuItem.root();
		final MenuItem rackItem = MenuItem.create("Effect Rack");
		rackItem.key = "rack";
		result.addChild(rackItem);
		final Property<ModuleDescriptor>[] groups = context.getRenderer().effectChain.groups;
		
		// c counts every group, empty ones included, so a menu value always equals the array
		// index: for groups A, empty, B, the entry B gets 2.
		int c = 0;
		for (Property<ModuleDescriptor> r : groups)
		{
			final ModuleDescriptor slot = r.getValue();
			if (slot != null)
			{
				final MenuItem named = MenuItem.create(slot.getId());
				named.key = "val";
				final MenuItem val = named.setValue(c);
				rackItem.addChild(val);
				// i is the position in the module's series, the same index getParameter reads
				// through slotIndex.
				int i = 0;
				for (Property<Float> fx : slot.getSeries())
				{
					final MenuItem parameter = MenuItem.create(fx.getConverter2().getLabel()).setValue(i);
					parameter.group = 0;
					val.addChild(parameter);
					i++;
				}
			}
			c++;
		}
		return result;
	}
	
	@Override public String getValueText()
	{
		if (processor == null) return "";
		
		return processor.formatValue("[value]");
	}
	
	@Override public String formatLabel(String pattern)
	{
		pattern = super.formatLabel(pattern);
		// super.formatLabel still runs first even when there is no switch to format with.
		if (processor == null) return "";
		
		return processor.formatValue(pattern);
	}
	
	@Override public void saveState(Settings settings)
	{
		settings.putInt("rack", rackIndex);
		settings.putInt("val", slotIndex);
	}
	
	@Override public void loadState(Settings settings)
	{
		this.rackIndex = settings.getInt("rack", rackIndex);
		this.slotIndex = settings.getInt("val", slotIndex);
	}
	
	@Override
	public boolean isActive()
	{
		return (processor == null ? false : processor.isActive());
	}
	
	@Override
	public float getLevel()
	{
		return (processor == null ? 0.0f : processor.getLevel());
	}
	
	@Override
	public boolean handleToggle(final boolean state)
	{
		if (processor == null) return false;
		
		processor.handleToggle(state);
		// The switch's result is not passed on; this always returns false.
		return false;
	}
	
	@Override
	public void setLevel(float value)
	{
		if (processor == null) return;
		
		processor.setLevel(value);
	}
	
	@Override
	public void setIndex(int key)
	{
		if (processor == null) return;
		
		processor.setIndex(key);
	}
	
	@Override
	public void setSpeed(int speed)
	{
		if (processor == null) return;
		
		processor.setSpeed(speed);
	}
	
	@Override public void pulse()
	{
		if (processor == null) return;
		
		processor.pulse();
	}
	
	@Override
	public Property<Float> getParameter()
	{
		if (slot.getValue() == null) return null;
		final Property<Float>[] r = slot.getValue().getSeries();
		// Out-of-range indices, negatives included, yield null rather than an exception.
		return (0 <= slotIndex && slotIndex < r.length ? r[slotIndex] : null);
	}
	
	@Override public void dataChanged(Object value, Object sender, Object origin)
	{
		if (processor != null) processor.detach();
		
		this.processor = new TapBlinkSwitch(this);
		processor.bindParameter(this);
		update(true, true);
	}
}
