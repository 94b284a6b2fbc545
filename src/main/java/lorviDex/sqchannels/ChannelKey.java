/*
 * Supplies the part models of an input channel on the mixer editor, and is the base whose create
 * methods the bus and DCA builders override. A channel's identity is groupIndex plus sequence:
 * getGroupIndex adds each subclass's offset, and that index sets both the slot position and the
 * enable parameter address.
 */
package lorviDex.sqchannels;

import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelDynamics;
import lorviDex.channel5.ChannelFader;
import lorviDex.channel5.ChannelFilter;
import lorviDex.channel5.ChannelLabel;
import lorviDex.channel5.DynamicsChannel;
import lorviDex.channel5.LevelControl;
import lorviDex.channel5.SendRouting;
import lorviDex.parameter.ChannelParams;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.sqconfig.SqLayout;
import lorviDex.mixer3.MixerEditor;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.signal2.SignalSourceConverter;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class ChannelKey extends ChannelBuilder<MixerEditor<?>>
{
	/**
	 * Input strip flags, set once here and applied in createStrip: armed, soloed and selected.
	 */
	private final ChannelFlags busConfig;

	/**
	 * The gate data comes from createGate. A subclass that returns null from createGate must also override
	 * this method, as MixChannel and DcaChannel do.
	 */
	@Override
	public ChannelParams createGateData()
	{
		return createGate();
	}

	ChannelKey(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
		busConfig = new ChannelFlags("Bus");
		busConfig.armed = true;
		busConfig.soloed = true;
		busConfig.selected = true;
	}

	@Override
	public Property<Boolean> createEnabled()
	{
		// The address is 5385/index/0/0, so index 3 gives 5385/3/0/0. Because getGroupIndex can be
		// overridden, bus subclasses reach their own addresses through this same method.
		Property<Boolean> enabled = ((MixerEditor) target).connector.createBoolean("5385/" + getGroupIndex() + "/0/0", false);
		lookup.onRemoved(enabled);
		return enabled;
	}

	@Override
	public ChannelSlot createSlot()
	{
		ChannelSlot slot = new ChannelSlot(sequence);
		// Uses getGroupIndex, so subclass offsets move the slot too.
		slot.position = getGroupIndex();
		return slot;
	}

	@Override
	public ConfigData createConfig()
	{
		ChannelLabel config = new ChannelLabel(this, "CH " + label, false, 2);
		// A channel with sequence below 16 gets sequence<<8|1, so sequence 2 gives 513; from 16
		// upward the value is 0.
		config.preSource = BaseProperty.createStoredRanged(null, null, sequence < 16 ? (sequence << 8 | 1) : 0, null, new SignalSourceConverter.SignalSourceFactory(target, result));
		return config;
	}

	@Override
	public PreampData createPreamp()
	{
		DynamicsChannel dynamics = new DynamicsChannel();
		// Inputs also get a level control and a dynamics processor, which MixChannel's preamp
		// omits, before enable and level are set up.
		dynamics.control = new LevelControl(this);
		dynamics.source = new DynamicsChannel.DynamicsProcessor(this);
		dynamics.initEnabled(this, target, lookup);
		dynamics.initLevel(this, target, lookup);
		return dynamics;
	}

	@Override
	public ChannelStrip createStrip()
	{
		ChannelBase base = new ChannelBase(this, true, true);
		base.applyConfig(this, busConfig);
		return base;
	}

	@Override
	public DynamicsData createDynamics()
	{
		return new ChannelDynamics(this);
	}

	@Override
	public ParametricEq createParametricEq()
	{
		return target.createLinkedView(this);
	}

	@Override
	public DelayData createDelay()
	{
		return new ChannelFader(this);
	}

	@Override
	public Channel createChannel()
	{
		return new Channel.OutputChannel();
	}

	@Override
	public GroupData createGroup()
	{
		// Routing is sized by the DCA count of the SqLayout model; any other model type makes the
		// cast throw ClassCastException.
		return new SendRouting(this, ((SqLayout) ((MixerEditor) target).model).dcas.count);
	}

	@Override
	public int getGroupIndex()
	{
		// Inputs have no offset; bus subclasses add 64, 72, 88, 104, 107 or 115.
		return groupIndex;
	}

	protected GateData createGate()
	{
		return new ChannelFilter(this);
	}

	@Override
	public GraphicEq createGraphicEq()
	{
		return null;
	}
}
