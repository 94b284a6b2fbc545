package lorviDex.headamp2;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class HeadampLink extends ActiveBinding implements ChangeListener
{
	/**
	 * Starts at -2 so the first applySelection always applies, including the -1 fallback.
	 */
	private int selected = -2;
	
	private final Channel config;
	private final MixerBase<?> model;

	//ChangeListener
	@Override public final void dataChanged(Object changed, Object sender, Object options)
	{
		// Assumes the property sends Integer values.
		applySelection((Integer) changed);
	}

	public HeadampLink(MixerBase<?> model, Channel config)
	{
		this.model = model;
		this.config = config;
		
		final Property<Integer> selection = config.config.getPreSourceAdapter();
		
		if(selection != null)
		{
			selection.addListener(this);
			applySelection(selection.getValue());
		}
		else if(config.preamp != null)
		{
			// With no selection property but a group present, it binds to the group's own headamp.
			applySelection(Integer.valueOf(-1));
		}
	}
	
	private void applySelection(Integer selection)
	{
		// Compares Integer to int, which unboxes; a null selection here throws an exception.
		if(selection == selected)
		{
			return;
		}
		
		selected = selection;
		
		// A value of 0 or more indexes model.settings; a negative value means the group headamp,
		// which needs config.preamp to be non-null.
		if(selection >= 0)
		{
			setValue(model.settings[selection], this);
		}
		else
		{
			setValue(new ChannelSettings(config.preamp.trim, null), this);
		}
	}
	
	//ActiveBinding
	@Override public final void onInactive()
	{
		// onInactive only detaches the listener that the constructor added.
		final Property<Integer> selection = config.config.getPreSourceAdapter();
		
		if(selection != null)
		{
			selection.removeListener(this);
		}
	}
}
