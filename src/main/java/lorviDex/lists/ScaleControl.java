/*
 * bind stores the scale and channel. If the send yields an enable property, bind listens to it and
 * applies its current value at once; otherwise it binds the slider straight away. Each enable
 * change either shows the control and rebinds the slider, or disposes its content and hides it.
 * dispose detaches the enable listener.
 */
package lorviDex.lists;

import lorviDex.channel2.Send;
import lorviDex.channel.Channel;
import lorviDex.container.ContainerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.ProgressSlider;
import lorviDex.mixer6.KnobSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

// Binds a ProgressSlider to a Property<Float>.
// Hides it while the send's flag is false.
//
public final class ScaleControl extends ContainerBase<ProgressSlider> implements ChangeListener {
	
	public Property<Float> scale;
	
	public Property<Boolean> enabledSource;
	private Channel item;

	@Override
	public final void dataChanged(Object valueRef, Object cause, Object newValue) {
		// valueRef carries the new Boolean value of the enable property.
		onEnabledChanged((Boolean)valueRef);
	}
	
	public ScaleControl(ActivityNavigator origin) {
		super(origin, new ProgressSlider(origin));
	}
	
	public final void setStyle(KnobSettings style) {
		child.setLayoutStyle(style);
	}
	
	public final void bind(Property<Float> scale, Send bus, Channel item, MixerBase<?> mixer) {
		this.scale = scale;
		this.item = item;
		
		if (bus != null) {
			
			// getControls may return null, in which case the slider binds without an enable
			// source.
			Property<Boolean> enabled = bus.getControls(mixer);
			this.enabledSource = enabled;
			
			if (enabled != null) {
				enabled.addListener(this);
				
				// The current value decides visibility right away, before any change arrives.
				onEnabledChanged( enabledSource.getValue());
				return;
			}
		}
		
		applyValue();
	}
	
	@Override
	public final void dispose() {
		super.dispose();
		
		Property<Boolean> v = enabledSource;
		// The listener is removed only when an enable source was found.
		if (v != null) v.removeListener(this);
	}

	private void onEnabledChanged(Boolean valueChanged) {
			
		if (valueChanged) {
			setVisible(true);
			applyValue();
		} else {
			// Turning off disposes the content binding and hides the control; a later true rebinds
			// it and shows it again.
			super.dispose();
			setVisible(false);
		}
	}
	
	private void applyValue() {
		child.bindProgress(scale, item);
	}
}
