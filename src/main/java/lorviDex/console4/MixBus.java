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
	private final MixerBase<?> channel;

	static {
		// The wide curve has six points, up to index 6, for the paired mix sends; the narrow curve
		// stops at index 5 for the fx sends.
		wideTapCurve = new LookupConverter("Tap", new ProcessPoint[]{
			ProcessPoint.fromIndex(0, 0), ProcessPoint.fromIndex(2, 1), ProcessPoint.fromIndex(3, 2),
			ProcessPoint.fromIndex(4, 3), ProcessPoint.fromIndex(5, 4), ProcessPoint.fromIndex(6, 5)
		});
		narrowTapCurve = new LookupConverter("Tap", new ProcessPoint[]{
			ProcessPoint.fromIndex(0, 0), ProcessPoint.fromIndex(2, 1), ProcessPoint.fromIndex(3, 2),
			ProcessPoint.fromIndex(4, 3), ProcessPoint.fromIndex(5, 4)
		});
	}

	public MixBus(ChannelSetup setup, String str, ChannelFlags channelFlags, boolean toBoolean) {
		String str1 = setup.prefix;
		KeyListener keyListener = new KeyListener(str1 + str, this);
		channel = setup.target;
		processor = channelFlags;
		ValueListener valueListener = setup.lookup;

		fader = setup.target.connector.createFloat(str1 + str + "/fader", 0.f, setup.context.colorConverter);
		valueListener.onValue(fader, true);

		enabled = setup.target.connector.createBoolean(str1 + str + "/on", true);
		valueListener.onValue(enabled, true);

		valueListener.onRemoved(keyListener);

		// Without sends the constructor ends here and sends stays null; callers must check before
		// use.
		if (!toBoolean) {
			sends = null;
			return;
		}
		// Six mix-bus sends (0..5) followed by four fx-bus sends (6..9).
		sends = new MixSend[10];

		String str2 = str1 + "/mix/";

		final int firstGroupIndex = channel.model.mixes.start;
		for (int i = 0; i < 6; i++) {
			final String str3 = str2 + Formats.twoDigits(i + 1);
			// Even sends own the pan; each odd send is built after its even partner and shares
			// that pan, so the order of creation matters.
			if (i % 2 == 0)
				sends[i] = new MixSend(str3, setup, firstGroupIndex + i, true, () -> getWideTapCurve());
			else
				sends[i] = new MixSend(str3, setup, firstGroupIndex + i, () -> getWideTapCurve(), sends[i - 1]);
		}
		// Fx sends number on from the model's first fx bus, one per send.
		int index = channel.model.fxSends.start;
		for (int i = 6; i < sends.length; i++) {
			final String str3 = str2 + Formats.twoDigits(i + 1);
			sends[i] = new MixSend(str3, setup, index, false, () -> getNarrowTapCurve());
			index++;
		}
	}

	public void setPan(ChannelSetup channelSetup, String str) {
		pan = channelSetup.target.connector.createFloat(channelSetup.prefix + str + "/pan", 0.5f, channelSetup.context.panConverter);
		channelSetup.lookup.onValue(pan, true);
	}

	public void setLeftRight(ChannelSetup channelSetup, String str) {
		stereo = channelSetup.target.connector.createBoolean(channelSetup.prefix + str + "/lr", true);
		channelSetup.lookup.onValue(stereo, true);
	}

	@Override public void itemParsed(int cmd, String i) {
		switch (cmd) {
			case 1:
				enabled.setValue(KeyListener.parseBoolean(i), null);
				break;
			case 2: {
				final float aFloat = KeyListener.parseLevel(i);
				final float normalized = channel.levelSource.colorConverter.toNormalized(aFloat);
				fader.setValue(normalized, null);
				break;
			}
			case 3: {
				// Only a strip given a left/right switch reads item 3 as that switch; otherwise
				// control falls into case 4 and parses it as a float pan.
				if (stereo != null) {
					final boolean aBoolean = KeyListener.parseBoolean(i);
					stereo.setValue(aBoolean, null);
					break;
				}
				// without a left/right switch the third item is the pan
			}
			case 4: {
				// Pan must have been set by setPan before a pan item arrives, or this throws.
				final float aFloat = Float.parseFloat(i);
				final float normalized = channel.levelSource.panConverter.toNormalized(aFloat);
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
