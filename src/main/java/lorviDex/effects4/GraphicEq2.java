/*
 * Binds a GEQ type choice to band 0 and thirty-one gain bands to bands 1 through 31, one band per
 * third-octave frequency from 20 Hz to 20 kHz. getSeries and getValues return only the gain bands.
 * getBandFrequencies supplies each band's frequency, and the two arrays pair up by index. A call
 * to onIndexChanged flattens every band to 0f and leaves the type choice as it was.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.eq.GraphicEqParams;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class GraphicEq2 extends BaseReverbModule implements GraphicEqParams {

	/**
	 * Integer-typed choice from createNamedChoice. It is part of neither the series nor the
	 * values, and onIndexChanged leaves it untouched.
	 */
	public final Property<Integer> geqType;

	/**
	 * Each band field is bound to the filterBands index one greater than its position in
	 * getValues, e.g. band20 on index 1 and band20k on index 31.
	 */
	public final Property<Float> band20;
	public final Property<Float> band25;
	public final Property<Float> band31;
	public final Property<Float> band40;
	public final Property<Float> band50;
	public final Property<Float> band63;
	public final Property<Float> band80;
	public final Property<Float> band100;
	public final Property<Float> band125;
	public final Property<Float> band160;
	public final Property<Float> band200;
	public final Property<Float> band250;
	public final Property<Float> band315;
	public final Property<Float> band400;
	public final Property<Float> band500;
	public final Property<Float> band630;
	public final Property<Float> band800;
	public final Property<Float> band1k;
	public final Property<Float> band1k25;
	public final Property<Float> band1k6;
	public final Property<Float> band2k;
	public final Property<Float> band2k5;
	public final Property<Float> band3k15;
	public final Property<Float> band4k;
	public final Property<Float> band5k;
	public final Property<Float> band6k3;
	public final Property<Float> band8k;
	public final Property<Float> band10k;
	public final Property<Float> band12k5;
	public final Property<Float> band16k;
	public final Property<Float> band20k;

	public GraphicEq2(ReverbEffect effect) {
		super(effect);
		geqType = effect.filterBands()[0].
				createNamedChoice(new String[]{"STD", "TRU"}, "GEQ TYPE");
		// Every band uses the bounds -15 to 15 with " dB" and the same remaining constructor
		// arguments; only the label and the index change. A new band is a copy of one of these
		// lines with its own label, index and getValues slot.
		band20 = effect.filterBands()[1].
				createParam(new NamedLinearParam("20", -15, 15, .25f, " dB", 1, .5f));
		band25 = effect.filterBands()[2].
				createParam(new NamedLinearParam("25", -15, 15, .25f, " dB", 1, .5f));
		band31 = effect.filterBands()[3].
				createParam(new NamedLinearParam("31  ", -15, 15, .25f, " dB", 1, .5f));
		band40 = effect.filterBands()[4].
				createParam(new NamedLinearParam("40", -15, 15, .25f, " dB", 1, .5f));
		band50 = effect.filterBands()[5].
				createParam(new NamedLinearParam("50", -15, 15, .25f, " dB", 1, .5f));
		band63 = effect.filterBands()[6].
				createParam(new NamedLinearParam("63", -15, 15, .25f, " dB", 1, .5f));
		band80 = effect.filterBands()[7].
				createParam(new NamedLinearParam("80", -15, 15, .25f, " dB", 1, .5f));
		band100 = effect.filterBands()[8].
				createParam(new NamedLinearParam("100", -15, 15, .25f, " dB", 1, .5f));
		band125 = effect.filterBands()[9].
				createParam(new NamedLinearParam("125", -15, 15, .25f, " dB", 1, .5f));
		band160 = effect.filterBands()[10].
				createParam(new NamedLinearParam("160", -15, 15, .25f, " dB", 1, .5f));
		band200 = effect.filterBands()[11].
				createParam(new NamedLinearParam("200", -15, 15, .25f, " dB", 1, .5f));
		band250 = effect.filterBands()[12].
				createParam(new NamedLinearParam("250", -15, 15, .25f, " dB", 1, .5f));
		band315 = effect.filterBands()[13].
				createParam(new NamedLinearParam("315", -15, 15, .25f, " dB", 1, .5f));
		band400 = effect.filterBands()[14].
				createParam(new NamedLinearParam("400", -15, 15, .25f, " dB", 1, .5f));
		band500 = effect.filterBands()[15].
				createParam(new NamedLinearParam("500", -15, 15, .25f, " dB", 1, .5f));
		band630 = effect.filterBands()[16].
				createParam(new NamedLinearParam("630", -15, 15, .25f, " dB", 1, .5f));
		band800 = effect.filterBands()[17].
				createParam(new NamedLinearParam("800", -15, 15, .25f, " dB", 1, .5f));
		band1k = effect.filterBands()[18].
				createParam(new NamedLinearParam("1k", -15, 15, .25f, " dB", 1, .5f));
		band1k25 = effect.filterBands()[19].
				createParam(new NamedLinearParam("1k25", -15, 15, .25f, " dB", 1, .5f));
		band1k6 = effect.filterBands()[20].
				createParam(new NamedLinearParam("1k6", -15, 15, .25f, " dB", 1, .5f));
		band2k = effect.filterBands()[21].
				createParam(new NamedLinearParam("2k", -15, 15, .25f, " dB", 1, .5f));
		band2k5 = effect.filterBands()[22].
				createParam(new NamedLinearParam("2k5", -15, 15, .25f, " dB", 1, .5f));
		band3k15 = effect.filterBands()[23].
				createParam(new NamedLinearParam("3k15", -15, 15, .25f, " dB", 1, .5f));
		band4k = effect.filterBands()[24].
				createParam(new NamedLinearParam("4k", -15, 15, .25f, " dB", 1, .5f));
		band5k = effect.filterBands()[25].
				createParam(new NamedLinearParam("5k", -15, 15, .25f, " dB", 1, .5f));
		band6k3 = effect.filterBands()[26].
				createParam(new NamedLinearParam("6k3", -15, 15, .25f, " dB", 1, .5f));
		band8k = effect.filterBands()[27].
				createParam(new NamedLinearParam("8k", -15, 15, .25f, " dB", 1, .5f));
		band10k = effect.filterBands()[28].
				createParam(new NamedLinearParam("10k", -15, 15, .25f, " dB", 1, .5f));
		band12k5 = effect.filterBands()[29].
				createParam(new NamedLinearParam("12k5", -15, 15, .25f, " dB", 1, .5f));
		band16k = effect.filterBands()[30].
				createParam(new NamedLinearParam("16k", -15, 15, .25f, " dB", 1, .5f));
		band20k = effect.filterBands()[31].
				createParam(new NamedLinearParam("20k", -15, 15, .25f, " dB", 1, .5f));
	}

	@Override
	public Property<Float>[] getSeries() {
		// Delegates to getValues, so the series holds the same thirty-one bands and excludes
		// geqType.
		return getValues();
	}

	/**
	 * Order must match getBandFrequencies entry by entry, lowest band first.
	 */
	@Override
	public Property<Float>[] getValues() {
		// A new array is built on every call, so changing the returned array rebinds nothing. The
		// thirty-one entries here and in getBandFrequencies must stay equal in count.
		return new Property[]{
				band20, band25, band31,
				band40, band50, band63,
				band80, band100, band125,
				band160, band200, band250,
				band315, band400, band500,
				band630, band800, band1k,
				band1k25, band1k6, band2k,
				band2k5, band3k15, band4k,
				band5k, band6k3, band8k,
				band10k, band12k5, band16k,
				band20k
		};
	}

	/**
	 * Returns each band's centre frequency in Hz, in band order; 1k25 maps
	 * to 1250.
	 */
	@Override
	public float[] getBandFrequencies() {
		// Values follow the band labels, e.g. 31 for the 31 band, 3150 for 3k15 and 12500 for
		// 12k5.
		return new float[]{
				20, 25, 31,
				40, 50, 63,
				80, 100, 125,
				160, 200, 250,
				315, 400, 500,
				630, 800, 1000,
				1250, 1600, 2000,
				2500, 3150, 4000,
				5000, 6300, 8000,
				10000, 12500, 16000,
				20000
		};
	}

	@Override
	public Property<Boolean> getEnabled() {
		// The module has no enable property, so this returns null. Callers wanting the state must
		// use isEnabled, which reports true in every case.
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getId() {
		return "GEQ";
	}

	@Override
	public String getLabel() {
		return "EQ";
	}

	@Override
	public String getNote() {
		return "wing_fx_geq_sm";
	}

	@Override
	public void onIndexChanged(int index) {
		// The index argument is not read. Every call sets all thirty-one gain bands to 0f and
		// passes this module as the second argument to setValue.
		for (Property<Float> param : getValues())
			param.setValue(0f, this);
	}
}
