package lorviDex.rack;

import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.module.ModuleDescriptor;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * a label that shows the name and the value of the selected parameter of an effect slot
 */
public final class ParameterView extends ParamControl
{	
	/**
	 * Separate listener so that descriptor changes rebind, while value changes from ParamControl
	 * only relabel.
	 */
	private final ValueListener listener = new ValueListener();
	private Property<ModuleDescriptor> binding;
	private String moduleId;

	@Override
	public final void dataChanged(Object value, Object sender, Object origin)
	{
		updateLabel((Float)value);
	}
	
	final class ValueListener implements ChangeListener
	{
		@Override
		public final void dataChanged(Object value, Object sender, Object origin)
		{
			onChanged();
		}
	}
	
	public ParameterView(ActivityNavigator editor)
	{
		super(editor);
	}

	/**
	 * The index must be a valid slot of mixer.effectChain.groups, otherwise this throws.
	 */
	public final void bind(MixerBase<?> mixer, int index)
	{
		binding = mixer.effectChain.groups[index];
		binding.addListener(listener);
		// Runs once immediately so the view reflects the slot before any change arrives.
		onChanged();
	}
	@Override
	public final void dispose()
	{
		// bind may never have been called, so binding can still be null here.
		if(binding != null)
		{
			binding.removeListener(listener);
		}
		super.dispose();
	}
	
	@Override
	public final void updateLabel(Float value)
	{
		final BaseConverter converter = stateModel.curve;
		float toPosition = converter.toPosition(value);
		String txt = converter.formatWithUnit(toPosition);
		// Two lines: the module id above the formatted value.
		setLabelText(moduleId + '\n' + txt);
	}
	private void onChanged()
	{
		// Drops the listener on the previously selected parameter before a new one is bound.
		super.dispose();
		ModuleDescriptor fx = binding.getValue();
		// An empty module hides the view and keeps the old moduleId.
		if(fx.getCount() == 0)
		{
			setVisible(false);
			return;
		}
		moduleId = fx.getId();
		Property<Float> p = fx.findSelected();
		if(p == null)
		{
			setLabelText("");
			setVisible(false);
			return;
		}
		// Only this path binds a value; it shows the view again in case it was hidden
		// earlier.
		setVisible(true);
		bindValue(p);
	}
	@Override
	public final boolean hit(float x, float y, int pointer)
	{
		stateModel.tapInput.recordTick();
		return true;
	}
}
