/*
 * A single send whose level, group switch and tap live under the given path, with either its own
 * pan or a pan shared from a partner send. The tap decides how level is handled: a tap value of 5,
 * which the parsed text "GRP" produces, turns the send into an on/off group assignment that
 * exposes the switch and ignores level. Parsed items update these properties through the send's
 * key listener.
 */
package lorviDex.console4;

import lorviDex.channel2.Send;
import lorviDex.converter.ConverterProvider;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.setup.ChannelSetup;
import lorviDex.events.ValueListener;

public final class MixSend extends Send implements ItemParser {
	private final MixerBase<?> mixer;
	private boolean panEnabled;
	public MixSend(String path, ChannelSetup outputSetup, int index, ConverterProvider converterProvider, Send send) {
		this(path, outputSetup, index, false, converterProvider);
		// The send is built without its own pan and then takes the partner's pan property, so pan
		// items parsed here write the partner's pan.
		pan = send.pan;
		panEnabled = false;
	}

	public MixSend(String path, ChannelSetup outputSetup, int index, boolean create, ConverterProvider converterProvider) {
		super(index);
		KeyListener keyListener = new KeyListener(path, this);
		boolean live = outputSetup.live;
		mixer = outputSetup.target;
		ValueListener valueListener = outputSetup.lookup;

		level = outputSetup.target.connector.createFloat(path + "/level", 0.f, outputSetup.context.colorConverter);
		valueListener.onValue(level, live);

		enabled = outputSetup.target.connector.createBoolean(path + "/grpon", false);
		valueListener.onValue(enabled, live);

		tap = outputSetup.target.connector.createInteger(path + "/tap", 0, converterProvider);
		valueListener.onValue(tap, live);

		if (create) {
			panEnabled = true;
			pan = outputSetup.target.connector.createFloat(path + "/pan", 0.5f, outputSetup.context.panConverter);
			valueListener.onValue(pan, live);
		}

		// The key listener is registered for removal only on a live setup.
		if (live) valueListener.onRemoved(keyListener);
	}

	@Override public Property<Boolean> getEnabled() {
		if (hasNoLevel()) return enabled;
		else return null;
	}

	@Override public boolean hasNoLevel() {
		// A null tap counts as having a level.
		return tap != null && tap.getValue() == 5;
	}

	@Override public boolean isEnabled() {
		// Sends with a level always count as enabled; only a tap of 5 defers to the switch.
		return !hasNoLevel() || enabled.getValue();
	}

	@Override public void itemParsed(int item, String text) {
		switch (item) {
			case 1:
				final float aFloat = KeyListener.parseLevel(text);
				final float normalized = mixer.levelSource.colorConverter.toNormalized(aFloat);
				level.setValue(normalized, null);
				break;
			case 2:
				enabled.setValue(KeyListener.parseBoolean(text), null);
				break;
			case 3:
				// Unrecognised tap text falls back to 0, the same as "IN/LC".
				int value = 0;
				switch (text) {
					case "IN/LC":
						value = 0;
						break;
					case "GRP":
						value = 5;
						break;
					case "PRE":
						value = 3;
						break;
					case "PREEQ":
						value = 1;
						break;
					case "POST":
						value = 4;
						break;
					case "POSTEQ":
						value = 2;
						break;
				}
				tap.setValue(value, null);
				break;
			case 4:
				final float aFloat2 = Float.parseFloat(text);
				final float normalizedPan = mixer.levelSource.panConverter.toNormalized(aFloat2);
				pan.setValue(normalizedPan, null);
				break;
		}
	}

	@Override public Property<Boolean> getControls(MixerBase<?> mixerBase) {
		// Only sends that created their own pan report the mixer's enabled state for their index;
		// paired sends get a constant false.
		if (panEnabled) return mixerBase.getEnabledState(index);
		else return BaseProperty.createValue(Boolean.FALSE);
	}
}
