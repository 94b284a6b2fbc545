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
 * Mix buses: type 2, with graphic EQ and send targets but no gain or meter.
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
		// Label shows number plus one, so number 0 gives "Mix 01".
		String ps = "Mix " + Formats.twoDigits(number + 1);
		return new ChannelLabel(this, ps);
	}

	@Override
	public final GraphicEq getSourceItem()
	{
		return new GraphicEqItem(this);
	}

	@Override
	protected AuxSends createPanItem()
	{
		AuxSends sends = new AuxSends(this, false, true, false, 0);
		sends.createSendTargets(this);
		return sends;
	}
	
	@Override 
	public ChannelStrip getPanItem()
	{
		return createPanItem();
	}

	@Override
	public PreampData getLevelItem()
	{
		return null;
	}

	@Override 
	public final ChannelParams getMeterItem()
	{
		return null;
	}

	@Override
	protected final GateData createMeterItem()
	{
		return null;
	}
}
