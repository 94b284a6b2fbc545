/*
 * A bus strip with a fader and on switch under "<prefix><path>", an optional pan and left/right
 * switch, and, when requested, ten sends under "<prefix>/mix". The first six sends go to
 * consecutive mix groups and form pairs, the second of each pair sharing the first one's pan. The
 * last four go to consecutive fx-send groups. Parsed items update these properties, and setPan
 * must have run before a pan item arrives.
 */
package lorviDex.console4;

import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.ProcessPoint;
import lorviDex.converter.BaseConverter;
import lorviDex.flags.ChannelFlags;
import lorviDex.lookup.LookupConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.events.ValueListener;
import lorviDex.util3.Formats;

public final class MixBus extends ChannelStrip implements ItemParser {
	private static final BaseConverter wideTapCurve;
	private static final BaseConverter narrowTapCurve;
	private final MixerBase<?> mixer;

	static {
		// The six-point tap curve is handed to the first six sends, and the five-point one to the
		// fx sends.
		wideTapCurve = new LookupConverter("Tap", new ProcessPoint[]{
			ProcessPoint.fromIndex(0, 0), ProcessPoint.fromIndex(2, 1), ProcessPoint.fromIndex(3, 2),
			ProcessPoint.fromIndex(4, 3), ProcessPoint.fromIndex(5, 4), ProcessPoint.fromIndex(6, 5)
		});
		narrowTapCurve = new LookupConverter("Tap", new ProcessPoint[]{
			ProcessPoint.fromIndex(0, 0), ProcessPoint.fromIndex(2, 1), ProcessPoint.fromIndex(3, 2),
			ProcessPoint.fromIndex(4, 3), ProcessPoint.fromIndex(5, 4)
		});
	}

	public MixBus(ChannelSetup setup, String path, ChannelFlags channelFlags, boolean withSends) {
		String prefix = setup.prefix;
		KeyListener keyListener = new KeyListener(prefix + path, this);
		mixer = setup.target;
		processor = channelFlags;
		ValueListener valueListener = setup.lookup;

		fader = setup.target.connector.createFloat(prefix + path + "/fader", 0.f, setup.context.colorConverter);
		// Fader and on switch are registered with a constant true rather than setup.live.
		valueListener.onValue(fader, true);

		enabled = setup.target.connector.createBoolean(prefix + path + "/on", true);
		valueListener.onValue(enabled, true);

		valueListener.onRemoved(keyListener);

		if (!withSends) {
			// Without sends the field stays null and no mix or fx sends are built.
			sends = null;
			return;
		}
		sends = new MixSend[10];

		String mixPrefix = prefix + "/mix/";

		final int firstGroupIndex = mixer.model.mixes.start;
		for (int i = 0; i < 6; i++) {
			final String sendPath = mixPrefix + Formats.twoDigits(i + 1);
			// Even indices create their own pan; each odd index receives the previous send, so
			// sends 0 and 1 share one pan property.
			if (i % 2 == 0)
				sends[i] = new MixSend(sendPath, setup, firstGroupIndex + i, true, () -> getWideTapCurve());
			else
				sends[i] = new MixSend(sendPath, setup, firstGroupIndex + i, () -> getWideTapCurve(), sends[i - 1]);
		}
		// Fx sends take group indices counting up from the model's fx-send start, one for each
		// slot from 6 to 9.
		int index = mixer.model.fxSends.start;
		for (int i = 6; i < sends.length; i++) {
			final String sendPath = mixPrefix + Formats.twoDigits(i + 1);
			sends[i] = new MixSend(sendPath, setup, index, false, () -> getNarrowTapCurve());
			index++;
		}
	}

	public void setPan(ChannelSetup channelSetup, String path) {
		pan = channelSetup.target.connector.createFloat(channelSetup.prefix + path + "/pan", 0.5f, channelSetup.context.panConverter);
		channelSetup.lookup.onValue(pan, true);
	}

	public void setLeftRight(ChannelSetup channelSetup, String path) {
		stereo = channelSetup.target.connector.createBoolean(channelSetup.prefix + path + "/lr", true);
		channelSetup.lookup.onValue(stereo, true);
	}

	@Override public void itemParsed(int cmd, String value) {
		switch (cmd) {
			case 1:
				enabled.setValue(KeyListener.parseBoolean(value), null);
				break;
			case 2: {
				final float aFloat = KeyListener.parseLevel(value);
				final float normalized = mixer.levelSource.colorConverter.toNormalized(aFloat);
				fader.setValue(normalized, null);
				break;
			}
			case 3: {
				// Item 3 sets the switch only when setLeftRight has created it.
				if (stereo != null) {
					final boolean aBoolean = KeyListener.parseBoolean(value);
					stereo.setValue(aBoolean, null);
					break;
				}
				// without a left/right switch the third item is the pan
			}
			case 4: {
				// Pan text is a plain float, normalized through the pan converter.
				final float aFloat = Float.parseFloat(value);
				final float normalized = mixer.levelSource.panConverter.toNormalized(aFloat);
				pan.setValue(normalized, null);
				break;
			}
		}
	}

	private static BaseConverter getWideTapCurve() {
		return wideTapCurve;
	}

	private static BaseConverter getNarrowTapCurve() {
		return narrowTapCurve;
	}
}
