/*
 * Builds matrix channels on top of ChannelBuilder and reuses its slot, dynamics, parametric EQ and
 * delay. It swaps in a graphic EQ, "Mtx nn" labels and sends that have no send targets. build runs
 * the base build and then locks the slot and sets a MaxGauge as outFlow.
 */
package lorviDex.builder;

import lorviDex.channel.Channel;
import lorviDex.channel9.AuxSends;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.GraphicEqItem;
import lorviDex.device.DeviceHost;
import lorviDex.eq.GraphicEq;
import lorviDex.util3.Formats;
import lorviDex.gauge.MaxGauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel2.ChannelStrip;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Matrix strips: type 3, linked, with a graphic EQ and no gain or gate items.
 */
public final class MatrixBuilder extends ChannelBuilder {

	public MatrixBuilder(DeviceHost<SynthCore> context)
	{
		super(context);
		this.channel = 3;
	}

	@Override
	public final Channel build()
	{
		// The base build resolves the profile. The slot comes from createSlot, so it is expected
		// to be non-null here.
		Channel mc = super.build();
		mc.slot.locked = true;
		// A non-null outFlow makes SnapshotLoader.readChannel read four extra bytes for this
		// channel.
		mc.outFlow = new MaxGauge();
		return mc;
	}

	@Override
	public final GraphicEq createGraphicEq()
	{
		return new GraphicEqItem(this);
	}
	
	@Override
	public final ConfigData createConfig() 
	{
		String ps = "Mtx " + Formats.twoDigits(groupIndex + 1);
		return new ChannelLabel(this, ps);
	}

	@Override
	protected final AuxSends createPanItem()
	{
		// Unlike the base class, this does not call createSendTargets.
		return new AuxSends(this, false, false, false, 0);
	}

	@Override 
	public final ChannelStrip createStrip()
	{
		return createPanItem();
	}

	@Override
	public final PreampData createPreamp()
	{
		return null;
	}

	@Override 
	public final ChannelParams createGateData()
	{
		// Both gate methods return null, so the base delegation from createGateData to createGate
		// no longer matters.
		return null;
	}

	@Override
	protected final GateData createGate()
	{
		return null;
	}
}
