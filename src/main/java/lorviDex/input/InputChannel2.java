/*
 * Builds one input channel item whose mute, name and colour properties live under
 * "io.in.<group>.<n>", where n is the one-based index. Each property is registered with the
 * session's packet registry through onRemoved. When flag is set, the item also gets a mode string
 * exposed as a choice among modeNames, with display labels from buildModeOptions. The id and the
 * label number are one-based too: index 0 of type "In" gets id 1 and the label "In " followed by
 * Formats.twoDigits(1).
 */
package lorviDex.input;

import lorviDex.converter.BaseConverter;
import lorviDex.gauge.MaxGauge;
import lorviDex.ld.InputValidator;
import lorviDex.util3.Formats;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.selection.Item;

public final class InputChannel2 extends Item {
	/**
	 * Position i here pairs with the lookup entry whose values are i, so "ST" at index 1 lines up
	 * with "Stereo".
	 */
	private static final String[] modeNames = {"M", "ST", "M/S"};

	/**
	 * Stays null when the constructor's flag is false, so readers of mode must check for null.
	 */
	@Traversal(prefix = "mode")
	public Property<Integer> mode;

	public InputChannel2(MixerBase<?> mixer, String group, String type, int id, ChannelSettings handler, boolean flag) {
		super(id + 1);
		fillStyle = handler;
		label = type + " " + Formats.twoDigits((id + 1));
		PacketRegistry reg = mixer.getSession();
		String path = "io.in." + group + "." + (id + 1);
		muteProperty = mixer.connector.createBoolean(path + ".mute", false);
		reg.onRemoved(muteProperty);
		nameProperty = mixer.connector.createString(path + ".name", "", new InputValidator[0]);
		reg.onRemoved(nameProperty);
		// Colour defaults to 1, and its converter is supplied through a method reference to
		// getAccentConverter rather than being fetched here.
		colorProperty = mixer.connector.createInteger(path + ".col", 1, mixer.levelSource::getAccentConverter);
		reg.onRemoved(colorProperty);
		if (flag) {
			Property<String> raw = mixer.connector.createString(path + ".mode", "M", new InputValidator[0]);
			reg.onRemoved(raw);
			mode = new ChoiceParam(raw, modeNames, () -> buildModeOptions());
		}
		// The gauge is created fresh for each channel, and its maximum starts at -120.
		outline = new MaxGauge();
		outline.maximum = -120;
	}

	private static BaseConverter buildModeOptions() {
		return new LookupConverter("Mode", new LookupEntry[] {
				new LookupEntry("Mono", 0, 0),
				new LookupEntry("Stereo", 1, 1),
				new LookupEntry("M/S", 2, 2)});
	}
}
