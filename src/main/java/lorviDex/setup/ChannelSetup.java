package lorviDex.setup;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.setupbase.SelectionRow;
import lorviDex.util3.Formats;

/**
 * Base class for channel setups that create the mixer properties of a channel
 */
public abstract class ChannelSetup<T extends MixerBase<?>>
		extends SelectionRow<T> {
	/**
	 * Path prefix for property keys of the channel
	 */
	public String        prefix;
	/**
	 * Flag passed along when the properties are registered
	 */
	public boolean       live = mixer.model.changed;

	/**
	 * Constructor
	 *
	 * @param owner Factory creating this setup
	 */
	public ChannelSetup (DelegatingPanel<T> owner) { super(owner); }

	/**
	 * Creates the solo switch of the channel at base plus index, shown with one added, so base 0
	 * and index 2 give "/-stat/solosw/03".
	 */
	public final Property<Boolean> soloSwitch (int index) {
		final Property<Boolean>
				s = mixer.connector.createBoolean(
				"/-stat/solosw/" + Formats.twoDigits(base + index + 1), false);
		listener.onRemoved(s);
		return s;
	}

	@Override
	public String getLabel () { return Formats.twoDigits(number + 1); }

	@Override
	public Channel createChannel () { return new RackSlotRouter(); }
}
