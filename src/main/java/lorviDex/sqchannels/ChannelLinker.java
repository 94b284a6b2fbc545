/*
 * Builds the main LR channel from the mix builder: the label is LR, the strip carries Mtx flags
 * with mute set, and the index offset is 104.
 */
package lorviDex.sqchannels;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelLinker extends MixChannel
{
	ChannelLinker(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "LR", false, 5);
	}

	@Override
	public final ChannelStrip createStrip()
	{
		ChannelBase base = new ChannelBase(this, false, false);
		ChannelFlags mtx = new ChannelFlags("Mtx");
		mtx.muted = true;
		base.applyConfig(this, mtx);
		return base;
	}

	@Override
	public final int getGroupIndex()
	{
		// Main 0 maps to 104, which lies between the mix offset 88 and the FX send offset 107.
		return groupIndex + 104;
	}
}
