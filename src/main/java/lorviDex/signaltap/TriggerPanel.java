/*
 * Read-only slider that shows a channel's gain as an output value, with the input box hidden and
 * editing disabled. ValueListener rebinds it whenever the channel settings change, and openEditor
 * opens a pad module panel for the stored channel and mixer.
 */
package lorviDex.signaltap;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.ScrollableSlider;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.modules2.PadModuleFactory;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui2.ValuePanel;

public final class TriggerPanel extends ScrollableSlider {
	public ActiveBinding triggerModel;
	public Channel channel;
	public MixerBase<?> mixer;
	public final ValueListener listener = new ValueListener();

	public TriggerPanel(ActivityNavigator nav) {
		super(nav);
		outputBox.setAlign(0);
		inputBox.setVisible(false);
		enabled = false;
	}

	@Override
	public final void dispose() {
		super.dispose();
		ActiveBinding trigger = triggerModel;
		if (trigger != null) {
			trigger.removeListener(listener);
		}
	}

	@Override
	public final void showOff() {
		super.showOff();
		outputBox.onBounds(x, y, width, height);
	}

	@Override
	public final void openEditor() {
		PadModuleFactory factory = new PadModuleFactory();
		factory.configure(channel, mixer);
		ValuePanel panel = factory.create(navigator);
		// The editor panel works on the same source through the slider's value mapping.
		panel.bindWithMapper(source, valueMapping);
		panel.attachRows();
	}

	public final class ValueListener implements ChangeListener {
		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			applyTrigger((ChannelSettings) data);
		}

		public final void applyTrigger(ChannelSettings settings) {
			// The parent dispose releases the old source but keeps the registration on
			// triggerModel, which only TriggerPanel.dispose removes; no settings or no gain
			// property hides the panel.
			TriggerPanel.super.dispose();
			if (settings == null) {
				setVisible(false);
			} else {
				Property<Float> model = settings.getGain();
				if (model == null) {
					setVisible(false);
				} else {
					bindSource(model);
				}
			}
		}
	}
}
