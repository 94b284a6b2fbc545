package lorviDex.setup;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.util3.Formats;

/**
 * Base class for channel setups that create the mixer properties of a channel
 */
public abstract class ChannelSetup<T extends MixerBase<?>>
		extends ChannelBuilder<T> {
	/**
	 * Path prefix for property keys of the channel
	 */
	public String        prefix;
	/**
	 * Flag passed along when the properties are registered
	 */
	public boolean       live = target.model.changed;

	/**
	 * Constructor
	 *
	 * @param owner Factory creating this setup
	 */
	public ChannelSetup (ChannelSetBuilder<T> owner) { super(owner); }

	/**
	 * Creates the solo switch of the channel at base plus index, shown with one added, so base 0
	 * and index 2 give "/-stat/solosw/03".
	 */
	public final Property<Boolean> soloSwitch (int index) {
		final Property<Boolean>
				s = target.connector.createBoolean(
				"/-stat/solosw/" + Formats.twoDigits(sequence - groupIndex + index + 1), false);
		lookup.onRemoved(s);
		return s;
	}

	@Override
	public String defaultLabel () { return Formats.twoDigits(groupIndex + 1); }

	@Override
	public Channel createChannel () { return new RackSlotRouter(); }
}
