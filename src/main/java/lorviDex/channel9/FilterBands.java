/*
 * Builds four parametric EQ bands from device properties and draws each band's response curve.
 * With flavor, bands 0 and 3 get a type property and a LinkedConverter for frequency, and a
 * BandLinker swaps that converter when the type changes. Without flavor, those edge bands have no
 * q and no type and are always drawn as shelves. process and the read methods index into the bands
 * array, which the constructor fills before it calls reset.
 */
package lorviDex.channel9;

import lorviDex.converter.Converter;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.LinkedConverter;
import lorviDex.device.DeviceBinding;
import lorviDex.dynamics9.ParamSet;
import lorviDex.eq.FilterTypes;
import lorviDex.eq.ParametricBand;
import lorviDex.eq.ParametricEq;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.property.ChangeListener;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;

/**
 * Four-band parametric EQ. The first and last bands can optionally
 * switch their type, which also switches their frequency converter.
 */
public class FilterBands extends ParametricEq {
	/**
	 * Makes a channel's EQ bands.
	 *
	 * @param ctx device builder properties and creation context
	 * @param flavor whether the first and last bands have a selectable type
	 */
	public FilterBands(DeviceBinding<?,?> ctx, boolean flavor) {
		super();
		MixerBase mb = ctx.target;
		PropertyFactory factory = mb.connector;
		Profile keys = ctx.profile;
		peqEnabled = factory.createBoolean(keys.eqOn(), false);
		ctx.lookup.onRemoved(peqEnabled);
		ParamSet rc = (ParamSet)mb.levelSource;
		var bands = new ParametricBand[4];
		for (var i = 0; i < 4; i++) {
			BaseConverter cv = rc.secondaryConverter;
			boolean is0 = (i == 0), is3 = (i + 1 == 4);
			ParametricBand band;
			if (flavor) {
				band = new ParametricBand(i, this);
				if (is0 || is3) {
					ConverterProvider fc;
					if (is0) {
						cv = new LinkedConverter(rc.secondaryConverter, rc.subLowcutParam);
						fc = FilterBands::curveLow;
					} else {
						cv = new LinkedConverter(rc.secondaryConverter, rc.highcutParam);
						fc = FilterBands::curveHigh;
					}
					band.type = factory.createInteger(keys.eqBandType(i), 0, fc);
					ctx.lookup.onRemoved(band.type); }
			} else { band = new ParametricBand(i, this); }
			band.gain = factory.createFloat(keys.eqBandGain(i), 0.5f, mb.levelSource.gainConverter);
			ctx.lookup.onRemoved(band.gain);
			band.freq = factory.createFloat(keys.eqBandFreq(i), 0, cv);
			ctx.lookup.onRemoved(band.freq);
			// Middle bands always get a q; edge bands get one only with flavor, so process treats
			// a null q as a fixed shelf.
			if (flavor || (!is0 && !is3)) {
				band.q = factory.createFloat(keys.eqBandQ(i), 1, mb.levelSource.bandSet);
				ctx.lookup.onRemoved(band.q); }
			if (flavor && (is0 || is3)) {
				assert band.type != null;
				// FilterBands keeps no reference to the linker; it works only through the listener
				// it registers on the type property.
				new BandLinker(band.freq, band.type);
			}
			bands[i] = band;
		}
		this.bands = bands;
		reset();
	}

	/**
	 * Two-entry type lookups for the low and high edge bands; BandLinker treats type value 1 as a
	 * switch to the parameter-specific converter.
	 */
	static BaseConverter curveLow() {
		LookupEntry[] entries = {
			FilterTypes.create(0, 0), FilterTypes.create(4, 1), };
		return new LookupConverter("Type", entries); }
	static BaseConverter curveHigh() {
		LookupEntry[] entries = {
			FilterTypes.create(0, 0), FilterTypes.create(5, 1), };
		return new LookupConverter("Type", entries); }

	@Override
	public final boolean process(BandResponse out, float[] center, int idx, boolean inverted) {
		var band = bands[idx];
		boolean leftFlag, rightFlag;
		// An edge band is drawn as a shelf when it has no q or its type is 1; band 0 with type 0
		// under flavor still draws a peak, with its q scaled by 1.6.
		if (band.q == null || (band.type != null && band.type.getValue() == 1)) {
			leftFlag = (idx == 0);
			rightFlag = (idx + 1 == bands.length);
		} else {
			leftFlag = false;
			rightFlag = false;
		}
		Converter fc = band.freq.getConverter2();
		Converter gc = band.gain.getConverter2();
		// Frequency and gain go through toPosition and back through toValue, so the curve uses the
		// converter's value for the current position.
		float f0 = fc.toPosition(band.freq.getValue());
		float fn = fc.toValue(f0);
		f0 = gc.toPosition(band.gain.getValue());
		float gs = gc.toValue(f0);
		// The low shelf sits a tenth of a decade above the band frequency and the high shelf a
		// tenth below: 1000 Hz gives about 1259 Hz and 794 Hz.
		if (!leftFlag) {
			if (!rightFlag) {
				Converter q = band.q.getConverter2();
				f0 = q.toPosition(band.q.getValue());
				float ql = q.toValue(f0);
				out.fillPeak(fn, gs, ql * 1.6f, center, 1); }
			else out.fillShelfAlt((float)Math.pow(10, Math.log10(fn) - 0.1d), gs, 1, center);
		} else out.fillShelf((float)Math.pow(10, Math.log10(fn) + 0.1d), gs, 1, center);
		// The band counts as active when the EQ is on or the caller passes inverted.
		return peqEnabled.getValue() || inverted;
	}

	@Override public final float readLevel(ConverterSet co, int idx) {
		Property<Float> fv = bands[idx].freq;
		float f = fv.getValue();
		return co.secondaryConverter.toPosition(f); }
	@Override public final float readPeak(ConverterSet co, int idx) {
		Property<Float> fv = bands[idx].gain;
		float g = fv.getValue();
		// Gain position is flipped, so a gain at position 0.25 reads as 0.75.
		return 1 - co.primaryConverter.toPosition(g); }

	/**
	 * {@link ChangeListener} to switch the frequency converter according to the
	 * type of a band.
	 */
	static final class BandLinker implements ChangeListener {
		@Override public final void dataChanged(Object data, Object source, Object origin) {
			// Type 1 selects the second, parameter-specific converter, and any other value selects
			// the shared secondary one; the frequency's listeners are then notified so they read
			// it again through the new converter.
			boolean sub = (int)(Integer)data == 1;
			var cv = (LinkedConverter)curve.getConverter2();
			if (sub) cv.current = cv.second;
			else cv.current = cv.first;
			curve.notifyListeners(this, curve);
		}

		private final Property<Float> curve;
		BandLinker(Property<Float> fq, Property<Integer> tp) {
			tp.addListener(this);
			curve = fq; }
	}
}
