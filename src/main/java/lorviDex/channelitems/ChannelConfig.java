/*
 * Binds a channel's name, icon, color and source to mixer properties under the setup's prefix and
 * applies parsed reply items to them. The setup constructor creates name, icon and color and
 * registers each with the setup's lookup. bindSource must be called afterwards, once a Channel
 * exists, to create the two source properties, so preSource and sourceIndex stay null until then.
 */
package lorviDex.channelitems;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.parsing.IconDisplay;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.setup.ChannelSetup;
import lorviDex.signal2.SignalSourceConverter.SignalSourceFactory;
import lorviDex.util3.Formats;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import lorviDex.validation.TextValidator;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Channel configuration: name, icon, color and source
 */
public class ChannelConfig
		extends ConfigData
		implements ItemParser {
	/**
	 * Shared by every instance: the name property is created with a text check and a maximum
	 * length of 12.
	 */
	protected static final InputValidator[] effects
			= {new TextValidator(), new MaxLengthValidator(12)};
	protected Property<Integer> sourceIndex;
	private Property<Integer> icon;

	/**
	 * Creates an empty configuration
	 */
	public ChannelConfig () {}

	/**
	 * Constructor
	 *
	 * @param setup Setup builder
	 */
	public ChannelConfig (ChannelSetup setup,
	                      String defaultName) {
		final MixerBase<?> mixer = setup.target;
		final boolean live = setup.live;

		final KeyListener keys
				= new KeyListener(setup.prefix + "/config", this);

		nameField = new WrappedProperty<>(mixer.connector.createString(
				setup.prefix + "/config/name", "", effects), defaultName);
		setup.lookup.onValue(nameField, live);

		icon = mixer.connector.createInteger(setup.prefix +
				"/config/icon", 1, mixer.levelSource::getDefaultConverter);
		setup.lookup.onValue(icon, live);

		// Built from icon, so it must come after icon is created.
		displayName = new IconDisplay(icon);

		colorField = mixer.connector.createInteger(setup.prefix +
				"/config/color", 7, mixer.levelSource::getAccentConverter);
		setup.lookup.onValue(colorField, live);

		// The key listener for prefix + "/config" is only registered when live is set.
		if (live) setup.lookup.onRemoved(keys);
	}

	public void bindSource (final ChannelSetup setup, final Channel channel) {
		// Defaults to groupIndex + 1, so the third channel of a group (groupIndex 2) starts at
		// source 3.
		preSource = setup.target.connector.createInteger(
				setup.prefix + "/config/source", setup.groupIndex + 1,
				new SignalSourceFactory(setup.target, channel));
		setup.lookup.onValue(preSource, setup.live);

		// This index is read from a path built from the channel sequence, not the channel prefix, and
		// defaults to the sequence itself.
		sourceIndex = setup.target.connector.createInteger(
				"/-ha/" + Formats.twoDigits(setup.sequence) + "/index", setup.sequence);
		setup.lookup.onRemoved(sourceIndex);
	}

	/**
	 * Applies a parsed reply item
	 */
	@Override
	public void itemParsed (int id, String value) {
		// Item 1 is the name, 2 the icon, 3 the color code and 4 the source; other ids are
		// ignored. Items 2 and 4 go through Integer.parseInt, which throws NumberFormatException
		// on non-numeric text.
		switch (id) {
			case 1:
				nameField.setValue(value, null);
				break;
			case 2:
				icon.setValue(Integer.parseInt(value), null);
				break;
			case 3:
				// Plain codes map to 1 through 7 and their "i"-suffixed forms to 8 through 15, so
				// "GNi" gives 10; "OFF" and any unrecognised code leave 0.
				int color = 0;

				switch (value) {
					case "OFF":
						break;
					case "RD":
						color = 1;
						break;
					case "GN":
						color = 2;
						break;
					case "YE":
						color = 3;
						break;
					case "BL":
						color = 4;
						break;
					case "MG":
						color = 5;
						break;
					case "CY":
						color = 6;
						break;
					case "WH":
						color = 7;
						break;
					case "OFFi":
						color = 8;
						break;
					case "RDi":
						color = 9;
						break;
					case "GNi":
						color = 10;
						break;
					case "YEi":
						color = 11;
						break;
					case "BLi":
						color = 12;
						break;
					case "MGi":
						color = 13;
						break;
					case "CYi":
						color = 14;
						break;
					case "WHi":
						color = 15;
						break;
				}

				colorField.setValue(color, null);
				break;
			case 4:
				preSource.setValue(Integer.parseInt(value), null);
				break;
		}
	}

	/**
	 * Returns sourceIndex, which is null until bindSource has been called.
	 */
	@Override
	public final Property<Integer> getPreSourceAdapter () {
		return sourceIndex;
	}

	@Override
	public Property<Integer> getRawIconAdapter () {
		return icon;
	}
}
