/*
 * Builds DCA channels by extending the input builder and switching off nearly every processing
 * part. The label is DCA plus the channel label, and the enable flag sits at a parameter address
 * of its own. The strip is a DcaStrip with an empty ChannelFlags processor, and the channel object
 * is an EnabledPort.
 */
package lorviDex.sqchannels;

import lorviDex.channel2.ChannelStrip;
import lorviDex.channel.Channel;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel5.ChannelLabel;
import lorviDex.channel5.DcaStrip;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.mixer3.MixerEditor;
import lorviDex.ports.EnabledPort;
import lorviDex.property.Property;
import lorviDex.flags.ChannelFlags;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * A DCA strip keeps ChannelKey's slot and output channel. Delay, parametric EQ, dynamics, graphic
 * EQ, gate data, preamp, group and gate all return null.
 */
public final class DcaChannel extends ChannelKey
{
	DcaChannel(ChannelSetBuilder<MixerEditor<?>> channelSet)
	{
		super(channelSet);
	}

	@Override
	public final ConfigData createConfig()
	{
		return new ChannelLabel(this, "DCA " + label, true, 1);
	}

	@Override
	public final Property<Boolean> createEnabled()
	{
		// Uses the prefix 5386 instead of the input's 5385, so DCA 2 gives 5386/2/0/0.
		Property<Boolean> enabled = ((MixerEditor) target).connector.createBoolean("5386/" + getGroupIndex() + "/0/0", false);
		lookup.onRemoved(enabled);
		return enabled;
	}

	@Override
	public final DelayData createDelay()
	{
		return null;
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
		ChannelStrip strip = new DcaStrip(this);
		// The processor is a ChannelFlags with a null name, and this code sets none of its flags.
		strip.processor = new ChannelFlags(null);
		return strip;
	}

	@Override
	public final ChannelParams createGateData()
	{
		return null;
	}

	@Override
	public final Channel createChannel()
	{
		// The channel object is an EnabledPort, not the inherited output channel.
		return new EnabledPort();
	}

	@Override
	public final int getGroupIndex()
	{
		// With no offset, DCA indices overlap the input indices; the separate 5386 prefix keeps
		// their enable addresses apart.
		return groupIndex;
	}

	@Override
	public final PreampData createPreamp()
	{
		return null;
	}

	@Override
	public final GroupData createGroup()
	{
		return null;
	}

	@Override
	protected final GateData createGate()
	{
		return null;
	}
}
