/*
 * Builds matrix channels from the mix builder, labelled Mtx plus the channel label, with an index
 * offset of 115 that places them after the FX sends at 107.
 */
package lorviDex.sqchannels;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class MtxChannel extends MixChannel
{
	MtxChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "Mtx " + label, false, 6);
	}

	@Override
	public final ChannelStrip createStrip()
	{
		ChannelBase base = new ChannelBase(this, false, false);
		base.processor = new ChannelFlags(null);
		// An empty send array and an unnamed flag set leave the strip with no sends.
		base.sends = new Send[0];
		return base;
	}

	@Override
	public final int getGroupIndex()
	{
		return groupIndex + 115;
	}
}
