/*
 * Extends the dynamics set with five mode entries. It replaces the threshold converter with
 * ThresholdParamWide and fills the mix slot that the base set leaves null.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;

/**
 * Adds three expander modes and widens the threshold slot's range to -60..0 dB.
 */
public class ExpandedDynamicsParamSet extends DynamicsParamSet {
	public ExpandedDynamicsParamSet(MixerBase<?> mixer) {
		super(mixer);
	}

	//  Converters  //////////////////////////////////////////////////////////////
	@Override
	protected final BaseConverter createMode() {
		// Runs from within the base constructor. The first number of each entry follows list order
		// (0..4). The second number places the three Exp entries at 0..2 and Gate and Duck at 3
		// and 4.
		return new LookupConverter("Mode", new LookupEntry[] {
			new LookupEntry("Gate", 0, 3), new LookupEntry("Duck", 1, 4),
			new LookupEntry("Exp 2", 2, 0), new LookupEntry("Exp 3", 3, 1),
			new LookupEntry("Exp 4", 4, 2)
		});
	}

	@Override public BaseConverter createThresholdConverter() { return new ThresholdParamWide(); }

	/**
	 * MixParam defaults to position 1, so the mix starts at 100 %.
	 */
	@Override public BaseConverter createMixConverter() { return new MixParam(); }
}
