/*
 * Sets up a DCA group with only a slot, a config and a strip. Every other section factory returns
 * null. defaultLabel sets the prefix that the strip is built under, and createEnabled uses the
 * same solo switch by group index as the input channels.
 */
package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channelitems.ChannelConfig;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.flags.ChannelFlags;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Setup of the DCA groups (/dca/1 to /dca/8): name, fader and on only
 */
final class HighlightOverlay extends ChannelSetup<AbstractChannelStrip> {
	HighlightOverlay (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	public String defaultLabel () {
		// Unlike the input channels, the number is not padded, so groupIndex 0 gives label "1" and
		// prefix "/dca/1".
		final String l = String.valueOf(groupIndex + 1);
		prefix = "/dca/" + l;
		return l;
	}

	@Override
	protected Property<Boolean> createEnabled () { return soloSwitch(groupIndex); }

	@Override
	protected ChannelSlot createSlot () {
		final ChannelSlot s = new ChannelSlot(sequence);
		s.position = groupIndex;
		return s;
	}

	@Override
	protected ConfigData createConfig () { return new ChannelConfig(this, "DCA " + label); }

	/**
	 * Null marks the section as absent; the same holds for the gate, dynamics, group, EQ and delay
	 * factories below.
	 */
	@Override
	protected PreampData createPreamp () { return null; }

	/**
	 * The empty sub-path puts the named item straight under the prefix, where the channel setups
	 * pass "/mix".
	 */
	@Override
	protected ChannelStrip createStrip () { return target.createNamedItem(this, "", new ChannelFlags("DCA")); }

	@Override
	protected ChannelParams createGateData () { return null; }

	@Override
	protected DynamicsData createDynamics () { return null; }

	@Override
	protected GroupData createGroup () { return null; }

	@Override
	protected ParametricEq createParametricEq () { return null; }

	@Override
	protected GraphicEq createGraphicEq () { return null; }

	@Override
	protected DelayData createDelay () { return null; }
}
