/*
 * Builds FX return channels on top of the mix builder: slots stay locked, the label is FxRet plus
 * the channel label, and the strip uses input-style bus flags. Preamp, dynamics, delay and graphic
 * EQ are absent.
 */
package lorviDex.sqchannels;

import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.eq.GraphicEq;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class FxReturnChannel extends MixChannel
{
	/**
	 * Same flags as ChannelKey's input strip, armed, soloed and selected. It is declared here
	 * because the field in ChannelKey is private.
	 */
	private final ChannelFlags busConfig;

	FxReturnChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
		busConfig = new ChannelFlags("Bus");
		busConfig.armed = true;
		busConfig.soloed = true;
		busConfig.selected = true;
	}

	@Override
	public final ChannelSlot createSlot()
	{
		ChannelSlot slot = super.createSlot();
		slot.locked = true;
		return slot;
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "FxRet " + label, false, 2);
	}

	@Override
	public final ChannelStrip createStrip()
	{
		// Unlike MixChannel's strip, this one passes true, true to ChannelBase, as inputs do.
		ChannelBase base = new ChannelBase(this, true, true);
		base.applyConfig(this, busConfig);
		return base;
	}

	@Override
	public final PreampData createPreamp()
	{
		return null;
	}

	@Override
	public final DynamicsData createDynamics()
	{
		return null;
	}

	@Override
	public final Channel createChannel()
	{
		return new Channel.OutputChannel();
	}

	@Override
	public final int getGroupIndex()
	{
		// Offset 64: FX return 3 maps to 67, and groups start at 72.
		return groupIndex + 64;
	}

	@Override
	public final GraphicEq createGraphicEq()
	{
		return null;
	}

	@Override
	public final DelayData createDelay()
	{
		return null;
	}
}
