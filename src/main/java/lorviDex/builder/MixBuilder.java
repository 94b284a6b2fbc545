/*
 * Builds mix bus channels labelled "Mix nn", with a graphic EQ and sends that have send targets.
 * The preamp and gate are null. The class and several methods stay non-final because
 * RoutingBuilder's MonoBuilder extends this class and overrides the label, sends and preamp.
 */
package lorviDex.builder;

import lorviDex.channel9.AuxSends;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.GraphicEqItem;
import lorviDex.device.DeviceHost;
import lorviDex.eq.GraphicEq;
import lorviDex.util3.Formats;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel2.ChannelStrip;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Mix buses: type 2, with graphic EQ and send targets but no gain or gate.
 */
public class MixBuilder extends ChannelBuilder {

	MixBuilder(DeviceHost<SynthCore> context)
	{
		super(context);
		this.channel = 2;
	}
	
	@Override
	public ConfigData createConfig() 
	{
		// Label shows groupIndex plus one, so groupIndex 0 gives "Mix 01".
		String ps = "Mix " + Formats.twoDigits(groupIndex + 1);
		return new ChannelLabel(this, ps);
	}

	@Override
	public final GraphicEq createGraphicEq()
	{
		return new GraphicEqItem(this);
	}

	@Override
	protected AuxSends createPanItem()
	{
		// The flag set differs from the input builder's (true, false, false), and send targets are
		// still created.
		AuxSends sends = new AuxSends(this, false, true, false, 0);
		sends.createSendTargets(this);
		return sends;
	}
	
	@Override 
	public ChannelStrip createStrip()
	{
		return createPanItem();
	}

	@Override
	public PreampData createPreamp()
	{
		// Left overridable, and MonoBuilder overrides it as final.
		return null;
	}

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
