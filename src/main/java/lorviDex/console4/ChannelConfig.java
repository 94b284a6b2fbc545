/*
 * Creates a channel's name and color properties under "<prefix>/config", adds input-source and
 * return-source properties through bindSource and attachReturn, and writes parsed config items
 * into them. itemParsed skips source items whose property has not been created yet.
 */
package lorviDex.console4;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.KeyListener;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.scene.Traversal;
import lorviDex.setup.ChannelSetup;
import lorviDex.signal2.SignalSourceConverter.SignalSourceFactory;

/** Input, name and color configuration. */
public final class ChannelConfig extends lorviDex.channelitems.ChannelConfig {
	/**
	 * Stays null until attachReturn runs.
	 */
	@Traversal(level = 64)
	public Property<Integer> returnSource;
	public ChannelConfig(ChannelSetup setup, String defaultName) {
		MixerBase<?> mixer = setup.target;
		String prefix = setup.prefix;
		boolean live = setup.live;
		// Feeds config items back into itemParsed, and is registered for removal only on a live
		// setup.
		KeyListener keyListener = new KeyListener(prefix + "/config", this);

		nameField = new WrappedProperty<>(mixer.connector.createString(prefix + "/config/name", "", effects), defaultName);
		setup.lookup.onValue(nameField, live);

		colorField = mixer.connector.createInteger(prefix + "/config/color", 7, mixer.levelSource::getAccentConverter);
		setup.lookup.onValue(colorField, live);

		if (live) setup.lookup.onRemoved(keyListener);
	}

	@Override
	public void bindSource(ChannelSetup setup, Channel channel) {
		preSource = setup.target.connector.createInteger(setup.prefix + "/config/insrc", setup.groupIndex, new SignalSourceFactory(setup.target, channel));
		setup.lookup.onValue(preSource, setup.live);
		// Both fields now hold one property, created with the setup's group index as its default.
		sourceIndex = preSource;
	}

	public void attachReturn(ChannelSetup setup, int index) {
		returnSource = setup.target.connector.createInteger(setup.prefix + "/config/rtnsrc", index);
		setup.lookup.onValue(returnSource, setup.live);
	}

	@Override
	public void itemParsed(int cmd, String value) {
		switch (cmd) {
			case 1:
				nameField.setValue(value, null);
				break;
			case 2:
				colorField.setValue(Integer.parseInt(value), null);
				break;
			case 3: {
				char type = value.charAt(0);
				if (preSource != null) {
					if (type == 'I') {
						// Skips the two leading characters and converts to zero-based, so trailing
						// digits "05" select index 4.
						int index = Integer.parseInt(value.substring(2)) - 1;
						preSource.setValue(index, null);
						break;
					} else if (type == 'O') {
						preSource.setValue(18, null);
						break;
					} else if (type == 'L') {
						preSource.setValue(16, null);
						break;
					} else if (type == 'R') {
						preSource.setValue(17, null);
						break;
					}
				}
				// Reached when preSource is null or the letter is none of I, O, L or R. Characters
				// two and three give the number, which is halved when more characters follow, so
				// "U12" sets 12 and a longer value with the same digits sets 6.
				if (returnSource != null && type == 'U') {
					int number = Integer.parseInt(value.substring(1, 3));
					if (value.length() > 3) number /= 2;
					returnSource.setValue(number, null);
				}
				break;
			}
			case 4:
				if (returnSource != null) {
					int index = Integer.parseInt(value.substring(1)) - 1;
					returnSource.setValue(index, null);
				}
				break;
		}
	}
}
