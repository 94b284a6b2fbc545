/*
 * Builds a channel's equalizer as an on switch plus an array of EqBand or WideEqBand objects, and
 * computes the response curve of one band at a time for the parent ParametricEq. process reads a
 * band's stored normalized frequency, gain and Q, turns them into real values and fills the
 * BandResponse according to the band's type. The boolean it returns depends on the on switch and
 * on the outer bands' types. setParameter resets a band's type to a default that depends on its
 * position.
 */
package lorviDex.channelitems;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricBand;
import lorviDex.eq.ParametricEq;
import lorviDex.events.ValueListener;
import lorviDex.property.PropertyFactory;
import lorviDex.filter.BandResponse;
import lorviDex.setup.ChannelSetup;

/**
 * Built-in channel equalizer set
 */
public final class EqSection
		extends ParametricEq {
	/**
	 * Constructor
	 *
	 * @param setup Setup builder
	 */
	public EqSection (ChannelSetup setup, int bandCount, boolean wideRange) {
		final String path = setup.prefix;
		final ValueListener listener = setup.lookup;
		final PropertyFactory connector = setup.target.connector;

		peqEnabled = connector.createBoolean(path + "/eq/on", true);
		listener.onRemoved(peqEnabled);

		// Build the bands
		bands = new EqBand[bandCount];

		int startIndex = 0;

		// Wide mode puts WideEqBand at indexes 0 and 5 and then lets the loop fill indexes 1
		// through 4, so it needs bandCount of at least six; with six bands, band numbers 1 and 6
		// get the extra filter types.
		if (wideRange) {
			bands[0] = new WideEqBand(path + "/eq/", setup, 1, this);
			bands[5] = new WideEqBand(path + "/eq/", setup, 6, this);

			startIndex = 1;
			bandCount = 5;
		}

		for (int i = startIndex; i < bandCount; ++i)
			bands[i] = new EqBand(path + "/eq/", setup, i + 1, this);
	}

	@Override
	public final boolean process (BandResponse r, float[] m,
	                                int band, boolean parFilt) {
		// Calculate cut values
		final ParametricBand p = bands[band];
		final BaseConverter
				qBounds = p.q.getConverter2(),
				fBounds = p.freq.getConverter2(),
				sbounds = p.gain.getConverter2();

		final int type = p.type.getValue();

		// Each stored value goes through toPosition and back through toValue to yield a real value
		// for the fill calls.
		float fv = fBounds.toValue(fBounds.toPosition(p.freq.getValue()));
		float ge = sbounds.toValue(sbounds.toPosition(p.gain.getValue()));
		float ve = qBounds.toValue(qBounds.toPosition(p.q.getValue()));

		switch (type) {
			case 0:
				r.fillLowPassQ(fv, m, 1f);
				break;
			case 1:
				r.fillShelf(fv, ge, 1, m);
				break;
			case 2:
				r.fillPeak(fv, ge, ve, m, 1);
				break;
			case 3:
				r.fillPeak(fv, ge, ve, m, .6);
				break;
			case 4:
				r.fillShelfAlt(fv, ge, 1, m);
				break;
			case 5:
				r.fillSecondOrder(fv, m);
				break;
			// Types 6 to 13 exist only in WideEqBand's choice list. On band 0 the frequency is
			// mirrored before use, so a stored .2 is converted as .8, and the fill uses the
			// reversed high-pass forms.
			default:
				// First band
				if (band == 0) {
					switch (type) {
						case 6:
							r.fillHighPassReversed(fBounds.toValue(1 - p.freq.getValue()), m, 6);
							break;
						case 7:
							r.fillHighPassReversed(fBounds.toValue(1 - p.freq.getValue()), m, 12);
							break;
						case 8:
							r.fillHighPassByPositionReversed(fBounds, p.freq.getValue(), m, 12);
							break;
						case 9:
							r.fillHighPassByPositionReversed(p.freq.getValue(), m, 12);
							break;
						case 10:
							r.fillHighPassReversed(fBounds.toValue(1 - p.freq.getValue()), m, 18);
							break;
						case 11:
							r.fillHighPassReversed(fBounds.toValue(1 - p.freq.getValue()), m, 24);
							break;
						case 12:
							r.fillHighPassByPositionReversed(fBounds, p.freq.getValue(), m, 24);
							break;
						case 13:
							r.fillHighPassByPositionReversed(p.freq.getValue(), m, 24);
							break;
					}
				} else {
					switch (type) {
						case 6:
							r.fillHighPass(fv, m, 6);
							break;
						case 7:
							r.fillHighPass(fv, m, 12);
							break;
						case 8:
							r.fillHighPassByPosition(fBounds, p.freq.getValue(), m, 12);
							break;
						case 9:
							r.fillHighPassByPosition(p.freq.getValue(), m, 12);
							break;
						case 10:
							r.fillHighPass(fv, m, 18);
							break;
						case 11:
							r.fillHighPass(fv, m, 24);
							break;
						case 12:
							r.fillHighPassByPosition(fBounds, p.freq.getValue(), m, 24);
							break;
						case 13:
							r.fillHighPassByPosition(p.freq.getValue(), m, 24);
							break;
					}
				}
		}

		// With the EQ switched off, the caller's parFilt is returned unchanged.
		if (!peqEnabled.getValue()) return parFilt;

		if (bands.length < 6) return true;

		// The neighbours of the outer bands only count while the outer band uses one of the first six types
		if (band == 1)
			return bands[0].type.getValue() <= 5;
		else if (band == bands.length - 2)
			return bands[bands.length - 1].type.getValue() <= 5;

		return true;
	}

	// Position of the band's frequency
	@Override
	public final float readLevel (ConverterSet levels, int band) {
		return bands[band].freq.getValue();
	}

	// Convert the gain value of a property to a position
	@Override
	public final float readPeak (ConverterSet levels, int band) {
		// Inverts the stored gain, so .8 gives .2 and .5 stays .5.
		return 1 - bands[band].gain.getValue();
	}

	@Override
	public final void setParameter (int band, Object src) {
		super.setParameter(band, src);

		final ParametricBand p = bands[band];
		if (p.type == null) return;

		// Band 0 defaults to type 1, the last band to type 4, and every other band to type 2, the
		// same default EqBand gives at creation.
		if (band == 0)
			p.type.setValue(1, this);
		else if (band == bands.length - 1)
			p.type.setValue(4, this);
		else
			p.type.setValue(2, this);
	}
}
