/*
 * A PhaseMapper that puts every non-empty group in phase 0, overwriting the post phases set by the
 * parent constructor, and offers no selectable sections.
 */
package lorviDex.strategy;

import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;

import java.util.ArrayList;
import java.util.List;

public class BypassMapper extends PhaseMapper {
	public BypassMapper(ChannelBank cc) {
		super(cc);
		this.setPhase(cc.inputs, 0);
		this.setPhase(cc.aux, 0);
		this.setPhase(cc.fxReturns, 0);
		this.setPhase(cc.fxSends, 0);
		this.setPhase(cc.mixes, 0);
		this.setPhase(cc.mains, 0);
		this.setPhase(cc.matrices, 0);
		this.setPhase(cc.dcas, 0);
	}

	/**
	 * Skips super.apply, so meteringSettings are never bound and, as constructed, every group gets
	 * PrimaryStrategy.
	 */
	@Override
	public final void apply(MixerSettings s, MixerBase<?> mx0) {
		this.applyStrategies(mx0);
	}

	@Override
	public final List<SectionMapper.Segment> getSections() {
		return new ArrayList<>();
	}
}
