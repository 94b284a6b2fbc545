package lorviDex.sqsync;

import lorviDex.mixer.ChannelBank;
import lorviDex.strategy.PhaseMapper;

/**
 * Meter phases of the SQ layout: the defaults, with the groups on the output side like the mixes.
 */
public final class SqFilteredParamMap extends PhaseMapper {

	public SqFilteredParamMap(ChannelBank layout) {
		super(layout);
		setPhase(layout.groups, 1);
	}
}
