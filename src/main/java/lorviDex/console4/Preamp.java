/*
 * Preamp data with a high-pass section, whose switch and frequency live under "<prefix>/preamp",
 * and an optional return trim and switch added by configureReturn.
 */
package lorviDex.console4;

import lorviDex.converter.ConverterSet;
import lorviDex.eq.HighPassFilter;
import lorviDex.filter.BandResponse;
import lorviDex.setup.ChannelSetup;

import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

public final class Preamp extends SourcedData {
	public static final class HpfSection extends HighPassFilter {
		public HpfSection(ChannelSetup channelSetup) {
			enabled = channelSetup.target.connector.createBoolean(channelSetup.prefix + "/preamp/hpon", false);
			channelSetup.lookup.onRemoved(enabled);
			freq = channelSetup.target.connector.createFloat(channelSetup.prefix + "/preamp/hpf", 0, channelSetup.context.mainConverter);
			channelSetup.lookup.onRemoved(freq);
		}

		@Override public boolean process(BandResponse bandResponse, float[] values, int i, boolean b) {
			// The stored value is converted straight to a frequency, without the position round
			// trip the equalizer bands use. The result reports whether the filter is switched on.
			bandResponse.fillSecondOrderDoubled(freq.getConverter2().toValue(freq.getValue()), values);
			return enabled.getValue();
		}

		@Override public float readLevel(ConverterSet converterSet, int i) {
			// Scales the stored frequency value by where 400 falls on the secondary converter's
			// normalized scale.
			return converterSet.secondaryConverter.toNormalized(400.0F) * freq.getValue();
		}

		@Override public float readPeak(ConverterSet converterSet, int i) {
			// Always 0.5, whatever the filter state.
			return 0.5f;
		}
	}

	public void configureReturn(ChannelSetup channelSetup) {
		returnTrim = channelSetup.target.connector.createFloat(channelSetup.prefix + "/preamp/rtntrim", 0, channelSetup.context.levelConverter);
		channelSetup.lookup.onRemoved(returnTrim);
		returnOn = channelSetup.target.connector.createBoolean(channelSetup.prefix + "/preamp/rtnsw", false);
		channelSetup.lookup.onRemoved(returnOn);
	}
}
