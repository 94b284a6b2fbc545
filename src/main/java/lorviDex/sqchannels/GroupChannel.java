/*
 * Builds group channels from the mix builder, labelled Group plus the channel label, with an index
 * offset of 72; group 5 maps to 77.
 */
package lorviDex.sqchannels;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class GroupChannel extends MixChannel
{
	/**
	 * These bus flags differ from the input set: armed, selected and muted, but not soloed.
	 */
	private final ChannelFlags busConfig;

	GroupChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
		busConfig = new ChannelFlags("Bus");
		busConfig.armed = true;
		busConfig.selected = true;
		busConfig.muted = true;
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "Group " + label, false, 3);
	}

	@Override
	public final ChannelStrip createStrip()
	{
		ChannelBase base = new ChannelBase(this, true, true);
		base.applyConfig(this, busConfig);
		return base;
	}

	@Override
	public final int getGroupIndex()
	{
		return groupIndex + 72;
	}
}
