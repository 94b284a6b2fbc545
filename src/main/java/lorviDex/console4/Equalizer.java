/*
 * Builds a parametric EQ whose on switch and bands live under "<prefix>/eq". Each band's response
 * curve is drawn from its type, frequency, gain and q.
 */
package lorviDex.console4;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricBand;
import lorviDex.eq.ParametricEq;
import lorviDex.filter.BandResponse;
import lorviDex.setup.ChannelSetup;

public final class Equalizer extends ParametricEq {
	public Equalizer(ChannelSetup setup, int bandCount) {
		peqEnabled = setup.target.connector.createBoolean(setup.prefix + "/eq/on", false);
		setup.lookup.onRemoved(peqEnabled);

		bands = new EqBand[bandCount];
		for (int index = 0; index < bandCount; index++)
			bands[index] = new EqBand(setup.prefix + "/eq/", setup, index + 1, this);
	}

	@Override public boolean process(BandResponse bandResponse, float[] values, int i, boolean b) {
		final ParametricBand eqBand = bands[i];
		final BaseConverter qConverter = eqBand.q.getConverter2();
		final BaseConverter freqConverter = eqBand.freq.getConverter2();
		final BaseConverter gainConverter = eqBand.gain.getConverter2();
		final int type = eqBand.type.getValue();
		// Each value goes through its converter to a position and back, so the curve uses the
		// value as the converter resolves it rather than the raw stored number.
		final float freq = freqConverter.toValue(freqConverter.toPosition(eqBand.freq.getValue()));
		final float gain = gainConverter.toValue(gainConverter.toPosition(eqBand.gain.getValue()));
		final float q = qConverter.toValue(qConverter.toPosition(eqBand.q.getValue()));
		switch (type) {
			case 0:
				bandResponse.fillLowPassQ(freq, values, 1.0F);
				break;
			case 1:
				bandResponse.fillShelf(freq, gain, 0.5F, values);
				break;
			case 2:
				bandResponse.fillPeak(freq, gain, q, values, 1.0);
				break;
			case 3:
				bandResponse.fillPeak(freq, gain, q, values, 0.6);
				break;
			case 4:
				bandResponse.fillShelfAlt(freq, gain, 0.5F, values);
				break;
			case 5:
				bandResponse.fillSecondOrder(freq, values);
				break;
			// An unknown type fills nothing and reports the band as not drawn.
			default:
				return false;
		}
		// Otherwise the band is drawn when the EQ switch is on or the caller's flag is already
		// set.
		return peqEnabled.getValue() || b;
	}

	@Override public float readLevel(ConverterSet converterSet, int i) {
		return bands[i].freq.getValue();
	}

	@Override public float readPeak(ConverterSet converterSet, int i) {
		// Gain is inverted, so a stored gain of 0.25 reads as 0.75.
		return 1.f - bands[i].gain.getValue();
	}
}
