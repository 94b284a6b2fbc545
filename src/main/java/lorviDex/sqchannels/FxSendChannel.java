/*
 * Builds FX send channels from the mix builder: the label is FxSnd plus the channel label and the
 * index is offset by 107. Parametric EQ, dynamics, graphic EQ, preamp and delay are all absent.
 */
package lorviDex.sqchannels;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.flags.ChannelFlags;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.channel5.ChannelBase;
import lorviDex.channel5.ChannelLabel;
import lorviDex.mixer3.MixerEditor;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class FxSendChannel extends MixChannel
{
	public FxSendChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
	}

	@Override
	public final ChannelSlot createSlot()
	{
		// Builds the slot directly instead of through MixChannel, so the locked flag that
		// MixChannel sets is not applied here.
		ChannelSlot slot = new ChannelSlot(sequence);
		slot.position = getGroupIndex();
		return slot;
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "FxSnd " + label, false, 4);
	}

	@Override
	public final ParametricEq createParametricEq()
	{
		return null;
	}

	@Override
	public final DynamicsData createDynamics()
	{
		return null;
	}

	@Override
	public final GraphicEq createGraphicEq()
	{
		return null;
	}

	@Override
	public final ChannelStrip createStrip()
	{
		ChannelBase base = new ChannelBase(this, false, false);
		// The strip has an unnamed flag set and an empty send array, so it offers no sends.
		base.processor = new ChannelFlags(null);
		base.sends = new Send[0];
		return base;
	}

	@Override
	public final PreampData createPreamp()
	{
		return null;
	}

	@Override
	public final int getGroupIndex()
	{
		// FX send 0 maps to 107, after the main LR at 104 and before the matrices at 115.
		return groupIndex + 107;
	}

	@Override
	public final DelayData createDelay()
	{
		return null;
	}
}
