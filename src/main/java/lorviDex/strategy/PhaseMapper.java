/*
 * Assigns each channel group a pre or post phase, then points every channel's owner at the
 * matching StrategyPair. Phases live in parameterMap, keyed by the group's order as a string.
 * apply first lets the settings overwrite them, then walks the mixer's channel groups. getSections
 * offers a Pre/Post choice for each non-empty configured group. PrimaryStrategy reads the inFlow
 * and ownFlow gauges; SecondaryStrategy reads outFlow and pendingFlow.
 */
package lorviDex.strategy;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.config.DevsonException;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhaseMapper extends SectionMapper {
	private final StrategyPair preStrategy;
	private final StrategyPair postStrategy;
	private final ChannelBank config;

	/**
	 * Default phases: input-side groups 0 (pre), output-side groups 1 (post); empty groups are
	 * skipped by setPhase.
	 */
	public PhaseMapper(ChannelBank cc) {
		this.preStrategy = new PrimaryStrategy();
		this.postStrategy = new SecondaryStrategy();
		this.config = cc;
		this.setPhase(cc.inputs, 0);
		this.setPhase(cc.aux, 0);
		this.setPhase(cc.fxReturns, 0);
		this.setPhase(cc.fxSends, 1);
		this.setPhase(cc.mixes, 1);
		this.setPhase(cc.mains, 1);
		this.setPhase(cc.matrices, 1);
		this.setPhase(cc.dcas, 0);
	}

	@Override
	public void apply(MixerSettings settings, MixerBase<?> mixer) throws DevsonException {
		// Binding comes first so that phases loaded from the settings decide the strategies
		// assigned next.
		super.apply(settings, mixer);
		this.applyStrategies(mixer);
	}

	protected final void applyStrategies(MixerBase<?> mixer) {
		Channel[] channels = mixer.channels;
		List<ChannelGroup> l = mixer.model.getChannelTypes();

		for(ChannelGroup g : l) {
			StrategyPair s = this.strategyFor(g);
			// Every channel returned for this group gets the same shared strategy instance.
			Iterator<Channel> ids = g.selectRange(channels).iterator();

			while(ids.hasNext()) {
				Channel ch = ids.next();
				ch.owner = s;
			}
		}

	}

	@Override
	public List<Segment> getSections() {
		List<Segment> sec = new ArrayList<>();
		List<ChannelGroup> l = this.config.getChannelTypes();

		for(ChannelGroup g : l) {
			if (g.count != 0) {
				// Keyed by g.order to match the parameterMap keys, with choice values 0 and 1,
				// which strategyFor reads.
				Segment s = new Segment(g.order);
				s.targets.add(g);
				s.items.add(KeyedValue.of("Pre", 0));
				s.items.add(KeyedValue.of("Post", 1));
				sec.add(s);
			}
		}
		return sec;
	}

	private StrategyPair strategyFor(ChannelGroup g) {
		// A missing key, or any value other than 1 such as 0 or 2, selects the pre strategy; e.g.
		// order 5 mapped to 1 gets postStrategy.
		Integer group = this.parameterMap.get(String.valueOf(g.order));
		if(group == null) {
			group = 0;
		}
		return group == 1 ? this.postStrategy : this.preStrategy;
	}

	protected final void setPhase(ChannelGroup g, int i) {
		// Empty groups are left out of the map and fall back to pre in strategyFor.
		if (g.count == 0) {
			return;
		}
		this.parameterMap.put(String.valueOf(g.order), i);
	}

	public static final class PrimaryStrategy implements StrategyPair {
		@Override
		public final MaxGauge getPrimary(Channel ch) {
			return ch.inFlow;
		}

		@Override
		public final MaxGauge getSecondary(Channel ch) {
			return ch.ownFlow;
		}
	}

	public static final class SecondaryStrategy implements StrategyPair {
		@Override
		public final MaxGauge getPrimary(Channel ch) {
			return ch.outFlow;
		}

		@Override
		public final MaxGauge getSecondary(Channel ch) {
			return ch.pendingFlow;
		}
	}
}
