/*
 * Binds console preferences under /-prefs, feeds parsed items into them, and derives each channel
 * group's enabled flag from the mute settings. Changes to hard mute, DCA mute, any mute group, any
 * strip in the DCA channel range, and any group's mute or dca property all lead to updateMutes.
 * updateMutes rewrites every group's enabled value from the current state. Subclasses can override
 * itemParsed to claim item indices that this class ignores.
 */
package lorviDex.settings3;

import lorviDex.channel12.ChannelUtils;
import lorviDex.channel.Channel;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.scene.Traversal;

@Singleton(key = "conSet")
public class ConsoleSettings implements ChangeListener, ItemParser {

	private final MixerBase<?> mixer;
	public Property<Integer> clockRate;
	@Traversal
	public Property<Boolean> hardMute;
	@Traversal
	public Property<Boolean> dcaMute;
	private final Property<String> name;
	public final Property<Boolean> ponMute;
	/**
	 * These are the strip mute properties of the DCA channel range, which updateMutes hands to
	 * ChannelUtils.anyDisabled.
	 */
	private final Property<Boolean>[] channelMutes;

	@Override
	public void dataChanged(Object data, Object source, Object origin) {
		updateMutes();
	}

	public ConsoleSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
		this.mixer = mixerBase;
		this.clockRate = mixerBase.connector.createInteger("/-prefs/clockrate", 0);
		valueListener.onValue(this.clockRate, true);
		this.hardMute = mixerBase.connector.createBoolean("/-prefs/hardmute", false);
		// Registering this class as a listener makes any hard mute toggle rerun updateMutes.
		this.hardMute.addListener(this);
		valueListener.onValue(this.hardMute, true);
		this.dcaMute = mixerBase.connector.createBoolean("/-prefs/dcamute", false);
		this.dcaMute.addListener(this);
		valueListener.onValue(this.dcaMute, true);
		this.name = mixerBase.connector.createString("/-prefs/name", "-", new InputValidator[0]);
		valueListener.onValue(this.name, true);
		this.ponMute = mixerBase.connector.createBoolean("/-prefs/ponmute", true);
		valueListener.onValue(this.ponMute, true);
		// Items parsed under /-prefs are routed to itemParsed on this instance, or on a subclass
		// override.
		valueListener.onRemoved(new KeyListener("/-prefs", this));

		MuteGroup[] meters = mixerBase.meters;
		// Every mute group's mute property triggers a recompute, so all group enabled flags follow
		// mute group changes.
		for (MuteGroup meter : meters) {
			meter.mute.addListener(this);
		}

		{
			int firstChannel = mixerBase.model.dcas.start;
			int endChannel = firstChannel + mixerBase.model.dcas.count;
			// channelMutes is indexed from zero, so index 0 holds channel dcas.start, not channel
			// 0.
			this.channelMutes = new Property[mixerBase.model.dcas.count];

			for (int ch = firstChannel, index = 0; ch < endChannel; ch++, index++) {
				Channel channel = mixerBase.channels[ch];
				channel.strip.mute.addListener(this);
				this.channelMutes[index] = channel.strip.mute;
			}

			// One shared listener watches the mute and dca properties of every channel that has a
			// group. Channels with a null group are skipped here and in updateMutes.
			ChangeListener changeListener = new RefreshListener();
			for (Channel channel : mixerBase.channels) {
				if (channel.group != null) {
					channel.group.mute.addListener(changeListener);
					channel.group.dca.addListener(changeListener);
				}
			}
		}
	}

	@Override
	public void itemParsed(int i, String string) {
		// Item indices map as follows: 1 is clock rate, 2 is power-on mute, 5 is name, 7 is hard
		// mute and 8 is DCA mute. Any other index is ignored.
		switch (i) {
			case 1: {
				// Only a value beginning with "44" selects 1. For example, "44100" gives 1 and
				// "48000" gives 0.
				if (string.startsWith("44")) {
					this.clockRate.setValue(Integer.valueOf(1), null);
				} else {
					this.clockRate.setValue(Integer.valueOf(0), null);
				}
				break;
			}
			case 7: {
				this.hardMute.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)), null);
				break;
			}
			case 8: {
				this.dcaMute.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)), null);
				break;
			}
			case 5: {
				this.name.setValue(string, null);
				break;
			}
			case 2: {
				this.ponMute.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)), null);
				break;
			}
		}
	}

	/**
	 * Recomputes the enabled flag of every grouped channel from the current hard mute, DCA mute,
	 * mute group and strip states, and writes the result with this instance as the source.
	 */
	public final void updateMutes() {
		for (Channel channel : this.mixer.channels) {
			if (channel.group != null) {
				boolean mute = false;
				// The hard mute check runs first. With hard mute off, this path leaves mute false.
				if (this.hardMute.getValue().booleanValue()) {
					mute = ChannelUtils.anyEnabled(channel.group.mute, this.mixer.meters);
				}
				// The DCA check runs only when the hard mute check did not already set mute.
				if (!mute && this.dcaMute.getValue().booleanValue()) {
					mute = ChannelUtils.anyDisabled(channel.group.dca, this.channelMutes);
				}
				channel.group.enabled.setValue(Boolean.valueOf(mute), this);
			}
		}
	}

	/**
	 * Forwards group mute and dca changes to the enclosing instance's updateMutes.
	 */
	final class RefreshListener implements ChangeListener {

		@Override
		public final void dataChanged(Object data, Object source, Object origin) {
			ConsoleSettings.this.updateMutes();
		}
	}
}
