package lorviDex.channelitems;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;

import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

/**
 * Channel delay setup
 */
public final class DelayConfig
		extends DelayData
		implements ItemParser {
	/**
	 * @param setup Setup builder
	 */
	public DelayConfig (final ChannelSetup setup) {
		// Both short constructors use the standard "/delay/on" and "/delay/time" suffixes and only
		// differ in argument order.
		this(setup.target, setup.lookup, setup.live, setup.prefix,
				"/delay/on", "/delay/time");
	}

	public DelayConfig (final String path,
	                    final MixerBase<?> mixer,
	                    final ValueListener listener,
	                    final boolean live) {
		this(mixer, listener, live, path, "/delay/on", "/delay/time");
	}

	/**
	 * Instantiate
	 *
	 * @param path      Prefix of the channels' path
	 * @param statePath Path suffix of the delay power state
	 * @param timePath  Path suffix of the delay time
	 */
	public DelayConfig (MixerBase<?> mixer, ValueListener listener, boolean live, String path,
	                    String statePath, String timePath) {
		final KeyListener keys = new KeyListener(path + "/delay", this);

		// Adapter to read and load power state
		delayOn = mixer.connector.createBoolean(path + statePath, false);
		listener.onValue(delayOn, live);

		// Adapter to read and load time
		delayTime = mixer.connector.createFloat(path + timePath, 0, mixer.levelSource.tiltConverter);
		listener.onValue(delayTime, live);

		// Item replies are only routed here for live setups.
		if (live) listener.onRemoved(keys);
	}

	/**
	 * Applies a parsed reply item
	 */
	@Override
	public final void itemParsed (int i, String val) {
		switch (i) {
			case 1:
				delayOn.setValue(KeyListener.parseBoolean(val), null);
				break;
			case 2:
				// The reply holds the time in display units, so it is converted to the normalized
				// value before it is stored.
				float f = Float.parseFloat(val);
				delayTime.setValue(delayTime.getConverter2().toNormalized(f), null);
				break;
		}
	}
}
