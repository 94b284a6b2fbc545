/*
 * Builds one Channel at a time for a single channel group of a mixer, taking the mixer, its level
 * source and its session from the parent set builder. Each build call creates the channel through
 * the abstract create hooks in a fixed order, wires the gate data's meter to the channel's input
 * gauge, lets configure adjust the result and then moves the per-group and overall counters on.
 * Subclasses supply the hooks, and the parent sets the counters before each group's builds.
 */
package lorviDex.builder2;

import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public abstract class ChannelBuilder<T extends MixerBase<?>> {
	protected final ChannelSetBuilder<T> parent;
	public final T target;
	public final PacketRegistry lookup;
	public final ConverterSet context;
	protected String label;
	/**
	 * Holds the channel from the latest build call and is replaced on each call.
	 */
	public Channel result;
	/**
	 * Zero-based position within the group, from which defaultLabel derives the label: after two
	 * builds it is 2 and the label is "3".
	 */
	public int groupIndex;
	/**
	 * Position across all groups; the parent sets it to the number of channels already built
	 * before the group's first build.
	 */
	public int sequence;
	public boolean enabled;

	public ChannelBuilder(ChannelSetBuilder<T> parent) {
		this.parent = parent;
		this.target = parent.target;
		this.enabled = parent.stereo;
		this.context = (this.target).levelSource;
		this.lookup = (this.target).getSession();
		// Runs while groupIndex is still 0, so the starting label is "1"; an override of
		// defaultLabel runs here before the subclass's own fields are initialised.
		this.label = defaultLabel();
	}

	public int getGroupIndex() {
		return this.groupIndex;
	}

	protected String defaultLabel() {
		return String.valueOf(this.groupIndex + 1);
	}

	public Channel build() {
		this.result = createChannel();
		this.result.slot = createSlot();
		// The slot must exist before this check, which is why createSlot runs second; only locked
		// slots get fresh output and pending gauges, since Channel's constructor creates neither.
		if (this.result.slot.locked) {
			this.result.outFlow = new MaxGauge();
			this.result.pendingFlow = new MaxGauge();
		}
		this.result.preamp = createPreamp();
		this.result.config = createConfig();
		this.result.strip = createStrip();
		this.result.primarySend = createGateData();
		this.result.secondarySend = createDynamics();
		this.result.auxGroup = createParametricEq();
		this.result.fxGroup = createGraphicEq();
		this.result.group = createGroup();
		this.result.delay = createDelay();
		this.result.enabled = createEnabled();
		this.result.insert = createInsert();
		// Runs after every hook so the gate data shares the channel's own input gauge rather than
		// holding a separate one.
		if (this.result.primarySend != null) {
			(this.result.primarySend).meter = this.result.inFlow;
		}
		// configure still sees this channel's counters and label; advance moves them on only
		// afterwards.
		configure(this.result);
		advance();
		return this.result;
	}

	/**
	 * Final so that the label always follows the counters.
	 */
	protected final void advance() {
		this.groupIndex++;
		this.sequence++;
		this.label = defaultLabel();
	}

	protected void configure(Channel result) {
	}

	/**
	 * Channels get no insert unless a subclass overrides this hook.
	 */
	protected InsertData createInsert() {
		return null;
	}

	protected abstract Property<Boolean> createEnabled();

	protected abstract ChannelSlot createSlot();

	protected abstract ConfigData createConfig();

	protected abstract PreampData createPreamp();

	protected abstract ChannelStrip createStrip();

	protected abstract ChannelParams createGateData();

	protected abstract DynamicsData createDynamics();

	protected abstract GroupData createGroup();

	protected abstract ParametricEq createParametricEq();

	protected abstract GraphicEq createGraphicEq();

	protected abstract DelayData createDelay();

	protected abstract Channel createChannel();
}
