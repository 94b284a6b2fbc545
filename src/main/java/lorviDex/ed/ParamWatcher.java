/*
 * Keeps each grouped channel's group.enabled flag in step with DCA strip states and mute-group
 * mutes. The constructor attaches a per-channel listener to that channel's group dca and mute
 * properties. It attaches the watcher itself to every DCA strip's enabled property and to every
 * mute group's mute. A change on one channel's group recomputes just that channel, while a DCA or
 * mute-group change recomputes every grouped channel.
 */
package lorviDex.ed;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.channel12.ChannelUtils;

public final class ParamWatcher implements ChangeListener {

	private final MixerBase<?> mixer;
	private final Channel[] channels;
	private final Property<Boolean>[] states;

	public ParamWatcher(MixerBase<?> mixer) {
		this.mixer = mixer;
		this.channels = mixer.filterChannels(
				(channel) -> hasGroup(channel));
		for (int i = 0, icnt = channels.length; i < icnt; i++) {
			Channel channel = channels[i];
			ChannelListener listener = new ChannelListener(channel, (byte) 0);
			channel.group.dca.addListener(listener);
			channel.group.mute.addListener(listener);
		}
		ChannelBank model = mixer.model;
		states = new Property[model.dcas.count];
		// states[k] lines up with DCA channel dcas.start + k; on the 16-input model, start 33 and
		// count 4 fill states[0..3] from channels 33 to 36.
		for (int i = model.dcas.start, icnt = model.dcas.count + i, k = 0; i < icnt; i += 1, k += 1) {
			Property<Boolean> property = mixer.channels[i].strip.enabled;
			property.addListener(this);
			states[k] = property;
		}
		MuteGroup[] muteGroups = mixer.meters;
		for (MuteGroup muteGroup : muteGroups) {
			muteGroup.mute.addListener(this);
		}
	}

	private static boolean hasGroup(Channel channel) {
		return null != channel.group;
	}

	final class ChannelListener implements ChangeListener {

		private final Channel channel;

		ChannelListener(Channel channel, byte marker) {
			this(channel);
		}

		private ChannelListener(Channel channel) {
			this.channel = channel;
		}

		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			updateChannel(channel);
		}
	}

	final void updateChannel(Channel channel) {
		// The DCA check runs first, and the mute-group check runs only when it returns false, so
		// either one is enough to set the flag.
		boolean state = ChannelUtils.anyDisabled(channel.group.dca, states);
		if (!state) {
			state = ChannelUtils.anyEnabled(channel.group.mute, mixer.meters);
		}
		channel.group.enabled.setValue(state, ParamWatcher.this);
	}

	@Override
	public final void dataChanged(Object data, Object source, Object origin) {
		for (Channel channel : channels) {
			updateChannel(channel);
		}
	}
}
