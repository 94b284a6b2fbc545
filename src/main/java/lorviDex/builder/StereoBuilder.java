/*
 * Builds stereo channels of type 1 labelled "ST nn". It uses a GainStage made with false, where
 * input channels use true. After the base build it locks the slot and sets a MaxGauge as outFlow.
 * All other parts come from ChannelBuilder.
 */
package lorviDex.builder;

import lorviDex.channel.Channel;
import lorviDex.channel9.ChannelLabel;
import lorviDex.channel9.GainStage;
import lorviDex.device.DeviceHost;
import lorviDex.util3.Formats;
import lorviDex.gauge.MaxGauge;
import lorviDex.synth.SynthCore;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class StereoBuilder extends ChannelBuilder {

	StereoBuilder(DeviceHost<SynthCore> context)
	{
		super(context);
		this.channel = 1;
	}

	@Override
	public final PreampData createPreamp()
	{
		// The flag is false here, while ChannelBuilder passes true.
		return new GainStage(this, false);
	}
	
	@Override
	public final Channel build()
	{
		Channel mc = super.build();
		mc.slot.locked = true;
		mc.outFlow = new MaxGauge();
		return mc;
	}
	
	@Override
	public final ConfigData createConfig() 
	{
		String ps = "ST " + Formats.twoDigits(groupIndex + 1);
		return new ChannelLabel(this, ps);
	}
}
