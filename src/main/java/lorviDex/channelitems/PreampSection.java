/*
 * Creates a channel's preamp invert and trim properties on request and defines a preamp high-pass
 * filter for the EQ display. initInvert and initTrim are separate, so a setup can create either
 * one alone.
 */
package lorviDex.channelitems;

import lorviDex.converter.ConverterSet;
import lorviDex.eq.HighPassFilter;
import lorviDex.filter.BandResponse;
import lorviDex.setup.ChannelSetup;

import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

/**
 * Channel preamp configuration
 */
public final class PreampSection
		extends SourcedData {
	public final void initInvert (final ChannelSetup setup) {
		invert = setup.target.connector.createBoolean(setup.prefix + "/preamp/invert", false);
		setup.lookup.onRemoved(invert);
	}

	public final void initTrim (final ChannelSetup setup) {
		trim = setup.target.connector.createFloat(setup.prefix + "/preamp/trim", 0, setup.context.levelConverter);
		setup.lookup.onRemoved(trim);
	}

	public static final class HighPassPreamp extends HighPassFilter {
		public HighPassPreamp (final String path, final ChannelSetup setup) {
			enabled = setup.target.connector.createBoolean(path + "/preamp/hpon", false);
			setup.lookup.onRemoved(enabled);

			freq = setup.target.connector.createFloat(path + "/preamp/hpf", 0, setup.context.mainConverter);
			setup.lookup.onRemoved(freq);
		}

		/**
		 * Fills the response from the real frequency of the stored value and returns the enabled
		 * switch.
		 */
		@Override
		public final boolean process (BandResponse grid, float[] tmp,
		                                int priority, boolean increasing) {
			grid.fillSecondOrderDoubled(freq.getConverter2().toValue(freq.getValue()), tmp);
			return enabled.getValue();
		}

		@Override
		public final float readLevel (final ConverterSet levels, int band) {
			// Scales the normalized position of 400 on the secondary converter by the stored
			// frequency, so a stored 0 gives 0 and a stored 1 gives that full position.
			return levels.secondaryConverter.toNormalized(400) * freq.getValue();
		}

		@Override
		public final float readPeak (final ConverterSet levels, int band) {
			return .5f;
		}
	}
}
