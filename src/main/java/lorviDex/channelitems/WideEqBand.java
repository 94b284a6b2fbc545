package lorviDex.channelitems;

import lorviDex.parameter.PeqControl;
import lorviDex.converter.BaseConverter;
import lorviDex.dynamics8.EqBandTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.setup.ChannelSetup;

/**
 * Parametric eq band with additional filter types
 */
public final class WideEqBand
		extends EqBand {
	public WideEqBand (String path, ChannelSetup setup, int num, PeqControl control) {
		super(path, setup, num, control);
	}

	@Override
	protected final BaseConverter createTypeChoices () {
		// Rows 0 to 5 match the plain band list. Rows 6 to 13 add the filter types that EqSection
		// handles only above type 5.
		return new LookupConverter("Type", new LookupEntry[]{
				/* 0 */ EqBandTypes.create(2, 5),
				/* 1 */ EqBandTypes.create(5, 4),
				/* 2 */ EqBandTypes.create(1, 3),
				/* 3 */ EqBandTypes.create(0, 2),
				/* 4 */ EqBandTypes.create(4, 1),
				/* 5 */ EqBandTypes.create(3, 0),
				/* 6 */ EqBandTypes.create(23, 6),
				/* 7 */ EqBandTypes.create(24, 7),
				/* 8 */ EqBandTypes.create(20, 8),
				/* 9 */ EqBandTypes.create(30, 9),
				/* 10 */ EqBandTypes.create(25, 10),
				/* 11 */ EqBandTypes.create(26, 11),
				/* 12 */ EqBandTypes.create(22, 12),
				/* 13 */ EqBandTypes.create(31, 13)
		});
	}
}
