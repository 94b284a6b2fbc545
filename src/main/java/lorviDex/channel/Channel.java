/*
 * Holds the state of one mixer channel: persisted parts such as config, preamp, sends, EQs, strip,
 * group and insert, plus runtime gauges and the slot giving its place in the layout. Fields are
 * filled from outside, for example by a ChannelBuilder, and several accessors use them without
 * null checks, so config, strip and slot must be set before getName, getValue, bindEnabled,
 * hasLinks, isHidden or isLinked are called. Gauge lookups go through owner, which starts as the
 * channel itself. The two nested kinds differ only in isInput.
 */
package lorviDex.channel;

import lorviDex.annotations2.Persisted;
import lorviDex.annotations2.Registered;
import lorviDex.binding2.GatedBooleanBinding;
import lorviDex.binding3.ParameterSource;
import lorviDex.mm.Blinker;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.eq.GraphicEqParams;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.LabelIndex;
import lorviDex.eq.ParametricBand;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.parameter.IntegerControl;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.registry.ServiceLocator;
import lorviDex.registry.SingletonRegistry;
import lorviDex.scene.Traversal;
import lorviDex.strategy.StrategyPair;
import lorviDex.util.FixedArrayList;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

@Registered
public abstract class Channel extends lorviDex.routing.BaseChannel implements StrategyPair, ParameterSource {
	/**
	 * A separate SingletonRegistry is created for each channel.
	 */
	public final ServiceLocator guard;

	@Persisted
	@Traversal(level = 1, prefix = "cfg")
	public ConfigData config;

	@Persisted
	@Traversal(level = 1)
	public DelayData delay;

	@Persisted
	@Traversal(level = 1)
	public PreampData preamp;

	@Persisted
	@Traversal(level = 2)
	public ChannelParams primarySend;

	@Persisted
	@Traversal(level = 8)
	public ChannelParams secondarySend;

	@Persisted
	@Traversal(level = 4)
	public PeqControl auxGroup;

	@Persisted
	@Traversal(level = 4)
	public GraphicEq fxGroup;

	@Persisted
	@Traversal(level = 16, prefix = "mix")
	public ChannelStrip strip;

	@Persisted
	@Traversal(level = 1)
	public GroupData group;

	@Persisted
	@Traversal(level = 1)
	public InsertData insert;

	@Persisted
	public Property<Boolean> enabled;

	public Property<Integer> levelValue;
	/**
	 * Stays null unless assigned; ChannelBuilder assigns it, together with pendingFlow, only for
	 * locked slots.
	 */
	public MaxGauge outFlow;
	public MaxGauge pendingFlow;

	public ChannelSlot slot;
	public boolean active;
	public MaxGauge inFlow;
	public MaxGauge ownFlow;
	/**
	 * Starts as this channel, so resolveInFlow and resolveOutFlow return its own gauges until
	 * another StrategyPair is assigned.
	 */
	public StrategyPair owner;

	public Channel() {
		this.inFlow = new MaxGauge();
		this.ownFlow = new MaxGauge();
		this.active = true;
		this.owner = this;
		this.guard = new SingletonRegistry();
	}

	@Override
	public final WrappedProperty<String> getName() {
		return this.config.nameField;
	}

	@Override
	public final Property<Integer> getValue() {
		return this.config.colorField;
	}

	public final Band[] getRoutes() {
		// With no preamp there are no routing targets, so buildRouting then depends on the
		// parametric EQ alone.
		if (this.preamp == null) {
			return new Band[0];
		}
		return this.preamp.getChannelTargets();
	}

	public final BandSet buildRouting() {
		Band[] extra = getRoutes();
		int count = extra.length;
		ParametricBand[] primary = null;
		BandSet bandSet = new BandSet();
		if (this.auxGroup != null) {
			bandSet.enabled = this.auxGroup.peqEnabled;
			primary = this.auxGroup.getBands2();
			count += primary.length;
		}
		// count is routes plus parametric bands, for example 2 + 3 = 5 slots; when both are absent
		// the method returns null rather than an empty BandSet, and enabled is only copied when a
		// parametric EQ exists.
		if (count == 0) {
			return null;
		}
		// Parametric bands come first, followed by the routing targets
		FixedArrayList<Band> list = new FixedArrayList<>(Band.class, count);
		if (primary != null) {
			for (ParametricBand p : primary) {
				list.add(p);
			}
		}
		for (Band e : extra) {
			list.add(e);
		}
		bandSet.bands = list.items;
		return bandSet;
	}

	/**
	 * With a link, the result gates the mix enable with the link enable through the blinker.
	 * Otherwise it is the mix enable property itself. strip must be set either way.
	 */
	public final Property<Boolean> bindEnabled(Blinker blinker) {
		if (this.group != null) {
			return new GatedBooleanBinding(
			this.strip.enabled,
			this.group.enabled,
			blinker);
		}
		return this.strip.enabled;
	}

	public final MaxGauge resolveInFlow() {
		return this.owner.getPrimary(this);
	}

	public final MaxGauge resolveOutFlow() {
		return this.owner.getSecondary(this);
	}

	/**
	 * Ignores its argument and returns this channel's own input gauge; getSecondary likewise
	 * returns outFlow, which may be null.
	 */
	@Override
	public final MaxGauge getPrimary(Channel c) {
		return this.inFlow;
	}

	@Override
	public final MaxGauge getSecondary(Channel c) {
		return this.outFlow;
	}

	@Override
	public final boolean isReadOnly() {
		// Reports true for every channel.
		return true;
	}

	public boolean hasPrimarySend() {
		return (this.primarySend != null);
	}

	public boolean hasAuxGroup() {
		return (this.auxGroup != null);
	}

	public boolean hasFxGroup() {
		return (this.fxGroup != null);
	}

	public boolean hasSecondarySend() {
		return (this.secondarySend != null);
	}

	/**
	 * strip must be set. A null or zero-length sends array counts as no links.
	 */
	public boolean hasLinks() {
		return (this.strip.sends != null && this.strip.sends.length > 0);
	}

	/**
	 * The argument is ignored; the answer depends only on whether an insert is present.
	 */
	public boolean hasDynamics(boolean own) {
		return (this.insert != null);
	}

	/**
	 * All three route getters return null at this level; subclasses may override them.
	 */
	public IntegerControl getRoute() {
		return null;
	}

	public IntegerControl getSendRoute() {
		return null;
	}

	public IntegerControl getReturnRoute() {
		return null;
	}

	/**
	 * Builds a new array on each call, mapping PEQ to 0 and GEQ to 1.
	 */
	public LabelIndex[] getFilterTypes() {
		return new LabelIndex[] {
			new LabelIndex("PEQ", 0),
			new LabelIndex("GEQ", 1)};
	}

	@Override
	public String toString() {
		// Falls back to "-" so a channel without config can still be printed.
		return (this.config != null) ? this.config.nameField.resolve() : "-";
	}

	/**
	 * The mixer argument is ignored; the graphic EQ itself serves as the parameters.
	 */
	public GraphicEqParams findEqParams(MixerBase<?> target) {
		return this.fxGroup;
	}

	public abstract boolean isInput();

	/**
	 * Never bypassed at this level; subclasses may override.
	 */
	public boolean isBypassed() {
		return false;
	}

	public final boolean isHidden() {
		// Requires slot; since ChannelSlot starts visible, a channel is hidden only once its
		// slot's visible flag is cleared.
		return !this.slot.visible;
	}

	public final boolean isLinked() {
		return this.slot.locked;
	}

	public static final class InputChannel extends Channel {
		@Override
		public final boolean isInput() {
			return true;
		}
	}

	public static final class OutputChannel extends Channel {
		@Override
		public final boolean isInput() {
			return false;
		}
	}
}
