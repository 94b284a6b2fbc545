package lorviDex.sqparams;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Binds a channel to the preamp of the socket its source names. A source value is
 * index << 8 | kind: kind 1 selects local socket index (settings 0..31), kind 2 remote socket
 * index (settings 32..159); any other source has no preamp.
 */
public final class ToggleParameter extends ActiveBinding implements ChangeListener<Integer> {

	private final Channel channel;
	private final MixerBase<?> mixer;

	public ToggleParameter(Channel channel, MixerBase<?> mixer) {
		this.channel = channel;
		this.mixer = mixer;
		Property<Integer> source = channel.config.preSource;
		if (source != null) {
			source.addListener(this);
			select(source.getValue());
		}
	}

	@Override
	public final void dataChanged(Integer value, Object oldData, Object newData) {
		select(value);
	}

	private void select(Integer value) {
		ChannelSettings settings = null;
		if (value != null && mixer.settings != null) {
			int kind = value & 0xff;
			int index = value >> 8;
			if (kind == 1 && index < 32) {
				settings = mixer.settings[index];
			} else if (kind == 2 && index < 128) {
				settings = mixer.settings[32 + index];
			}
		}
		setValue(settings, this);
	}

	@Override
	protected final void onInactive() {
		if (channel.config.preSource != null) {
			channel.config.preSource.removeListener(this);
		}
	}
}
