package lorviDex.sqchannels;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.channel5.DynamicsChannel;
import lorviDex.channel5.EqChannel;
import lorviDex.eq.GraphicEq;
import lorviDex.parameter.ChannelParams;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Base for the bus channels. Slots are locked, and it has no gate or gate data. Subclasses change
 * the label, the strip and the index offset.
 */
public class MixChannel extends ChannelKey
{
	MixChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
	}

	@Override
	public ChannelSlot createSlot()
	{
		ChannelSlot slot = super.createSlot();
		slot.locked = true;
		return slot;
	}

	@Override
	public ConfigData createConfig()
	{
		return new ChannelLabel(this, "Mix " + label, false, 4);
	}

	@Override
	public ChannelStrip createStrip()
	{
		// The strip flags are named "Mtx", with only muted set.
		ChannelBase base = new ChannelBase(this, false, false);
		ChannelFlags mtx = new ChannelFlags("Mtx");
		mtx.muted = true;
		base.applyConfig(this, mtx);
		return base;
	}

	@Override
	public PreampData createPreamp()
	{
		// Unlike ChannelKey, no control or processor is assigned before initialisation.
		DynamicsChannel dynamics = new DynamicsChannel();
		dynamics.initEnabled(this, target, lookup);
		dynamics.initLevel(this, target, lookup);
		return dynamics;
	}

	@Override
	public GraphicEq createGraphicEq()
	{
		return new EqChannel(this);
	}

	/**
	 * Offset 88, e.g. groupIndex 5 gives 93.
	 */
	@Override
	public int getGroupIndex()
	{
		return groupIndex + 88;
	}

	/**
	 * Declared final so that no subclass can restore ChannelKey's gate data.
	 */
	@Override
	public final ChannelParams createGateData()
	{
		return null;
	}

	@Override
	protected final GateData createGate()
	{
		return null;
	}
}
