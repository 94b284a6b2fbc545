package lorviDex.control2;

import lorviDex.channel.Channel;
import lorviDex.binding2.ActiveBinding;
import lorviDex.dynamics9.LabelledRangeParam;
import lorviDex.consolechannels.FilterChannel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.ChangeListener;

/**
 * Binding that follows the mode of a channel's filter
 *
 */
public final
class ModeController extends ActiveBinding implements ChangeListener {
	final FilterChannel device;

	@Override
	public final void dataChanged(final Object data, final Object source, final Object origin) {
		// The first argument is cast as the new mode value. A non-Integer would throw
		// ClassCastException.
		handleModeChange((Integer) data);
	}

	/**
	 * Listens to the mode of the channel's filter, if there is one
	 * @param channel channel to bind
	 */
	@SuppressWarnings("unchecked")
	public
	ModeController(final Channel channel) {
		// Channels without a filter get empty settings and never register a listener; device stays
		// null, so later calls must check it.
		if (channel.preamp == null) {
			this.setValue(new ChannelSettings(), null); device = null;
			return;
		}

		(device  = ((FilterChannel) channel.preamp)).slope.addListener(this);

		// Applies the current slope once, so the state is right before the first change event.
		handleModeChange(device.slope.getValue());
	}

	@Override
	public final
	void onInactive() {
		final FilterChannel filter = device;
		if (filter == null) return;
		// Detaches from the slope so that no further changes reach this binding.
		filter.slope.removeListener(this);
	}

	/**
	 * Update processing mode on mixer
	 * @param selected		selected mode
	 */
	@SuppressWarnings({"unchecked", "OverlyLongMethod"})
	private
	void handleModeChange(final Integer selected) {
		// This needs a non-null device; it is reached only after the constructor found a filter.
		final LabelledRangeParam adr = (LabelledRangeParam) device.frequency.getConverter2();
		// Unboxing throws on a null mode. Only 4, 21 and 22 set a preset; any other mode clears
		// the settings.
		switch (selected) {
			case 4:
				adr.setPreset(2);
				break;

			case 21:
				adr.setPreset(10);
				// Mode 21 uses the subclass so that the highcut flag is exposed as the phantom
				// default, and it returns early to skip the generic settings.
				this.setValue(new ModeSwitchTask(this, device.frequency, device.lowcutEnabled), null);
				return;

			case 22:
				adr.setPreset(11);
				break;

			default:
				this.setValue(new ChannelSettings(), null);
				return;
		}

		this.setValue(new ChannelSettings(device.frequency, device.lowcutEnabled), null);
	}
}
