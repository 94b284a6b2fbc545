/*
 * Creates one parametric band's frequency, gain, Q and type properties under a numbered path and
 * applies parsed reply items to them. Values from replies arrive in real units and are converted
 * to normalized form through the mixer's level converters before being set. The type choices come
 * from createTypeChoices, which a subclass can override to offer more filter types.
 */
package lorviDex.channelitems;

import lorviDex.parameter.PeqControl;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics8.EqBandTypes;
import lorviDex.eq.FilterTypes;
import lorviDex.eq.ParametricBand;
import lorviDex.events.ValueListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.dynamics8.FreqParam;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;

/**
 * Parametric eq band
 */
public class EqBand extends ParametricBand implements ItemParser {
	private final MixerBase<?> mixer;

	/**
	 * @param path  Packet address path prefix
	 * @param setup Setup builder
	 * @param num   Band number, starting at 1
	 * @param eq    Associated EQ definition
	 */
	public EqBand (String path,
	               ChannelSetup setup,
	               int num,
	               PeqControl eq) {
		// The parent takes a zero-based index, so band number 1 becomes index 0.
		super(num - 1, eq);
		mixer = setup.target;

		final ValueListener listener = setup.lookup;
		final boolean live = setup.live;

		// Band 3 under prefix ".../eq/" uses ".../eq/3", and its default frequency is .15 × 3 =
		// .45 in normalized form.
		path += num;

		// Hard-coded default values
		freq = setup.target.connector.createFloat(
				path + "/f", .15f * num, setup.context.secondaryConverter);
		listener.onValue(freq, live);

		gain = setup.target.connector.createFloat(
				path + "/g", .5f, setup.context.primaryConverter);
		listener.onValue(gain, live);

		q = setup.target.connector.createFloat(
				path + "/q", .3f, setup.context.bandSet);
		listener.onValue(q, live);

		// Set up the band type property
		type = setup.target.connector.createInteger(
				path + "/type", 2, this::createTypeChoices);
		listener.onValue(type, live);

		if (live) listener.onRemoved(new KeyListener(path, this));
	}

	/**
	 * Create the type choice converter
	 *
	 * @return Converter to use
	 */
	protected BaseConverter createTypeChoices () {
		return new LookupConverter("Type", new LookupEntry[]{
				/* 0 */ FilterTypes.create(2, 5),
				/* 1 */ FilterTypes.create(5, 4),
				/* 2 */ FilterTypes.create(1, 3),
				/* 3 */ FilterTypes.create(0, 2),
				/* 4 */ FilterTypes.create(4, 1),
				/* 5 */ FilterTypes.create(3, 0)
		});
	}

	/**
	 * Item 1 is the type name, looked up with EqBandTypes.indexOf; 2 is a frequency parsed by
	 * FreqParam; 3 and 4 are gain and Q parsed as floats. Float.parseFloat throws
	 * NumberFormatException on non-numeric text, and ids above 4 are ignored.
	 */
	@Override
	public void itemParsed (int i, String val) {
		final ConverterSet levels = mixer.levelSource;

		switch (i) {
			case 1:
				type.setValue(EqBandTypes.indexOf(val), null);
				return;
			case 2:
				float f = FreqParam.parseValue(val);
				freq.setValue(levels.secondaryConverter.toNormalized(f), null);
				return;
			case 3:
				f = Float.parseFloat(val);
				gain.setValue(levels.primaryConverter.toNormalized(f), null);
				return;
			case 4:
				f = Float.parseFloat(val);
				q.setValue(levels.bandSet.toNormalized(f), null);
		}
	}
}
