/*
 * Extends EqBand's filter type list from six entries to fourteen, adding indexes 6 through 13,
 * which EqSection.process handles separately for the first band and the others. The override takes
 * effect during construction, because EqBand's constructor passes this::createTypeChoices, which
 * dispatches to this class.
 */
package lorviDex.channelitems;

import lorviDex.parameter.PeqControl;
import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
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
		// The first six entries match EqBand's list.
		return new LookupConverter("Type", new LookupEntry[]{
				/* 0 */ FilterTypes.create(2, 5),
				/* 1 */ FilterTypes.create(5, 4),
				/* 2 */ FilterTypes.create(1, 3),
				/* 3 */ FilterTypes.create(0, 2),
				/* 4 */ FilterTypes.create(4, 1),
				/* 5 */ FilterTypes.create(3, 0),
				/* 6 */ FilterTypes.create(23, 6),
				/* 7 */ FilterTypes.create(24, 7),
				/* 8 */ FilterTypes.create(20, 8),
				/* 9 */ FilterTypes.create(30, 9),
				/* 10 */ FilterTypes.create(25, 10),
				/* 11 */ FilterTypes.create(26, 11),
				/* 12 */ FilterTypes.create(22, 12),
				/* 13 */ FilterTypes.create(31, 13)
		});
	}
}
