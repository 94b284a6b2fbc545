/*
 * Builds the per-channel sections of the input channels: each create method returns one section,
 * such as config, preamp, strip, dynamics, EQ, delay or insert, addressed under the channel's
 * OSC-style prefix. defaultLabel both returns the label and sets the shared prefix field, and
 * createPreamp reads that prefix, so the label must be made before the preamp. createConfig,
 * createGateData and createDynamics all receive the same result value.
 */
package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channelitems.ChannelConfig;
import lorviDex.channelitems.DelayConfig;
import lorviDex.channelitems.EqSection;
import lorviDex.channelitems.GroupConfig;
import lorviDex.channelitems.InsertConfig;
import lorviDex.channelitems.PreampSection;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.flags.ChannelFlags;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.strip.NamedStrip;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Setup of the input channels (/ch/01 to /ch/32); aux and FX returns build on it and drop the
 * sections they lack.
 */
class ColoredSprite extends ChannelSetup<AbstractChannelStrip> {
	ColoredSprite (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	/**
	 * Path of the group, e.g. "/ch/"
	 */
	String path () { return "/ch/"; }

	/**
	 * Name a channel shows before the console sends its own
	 */
	String defaultName () { return "Ch " + label; }

	@Override
	public String defaultLabel () {
		// The number is one-based, so groupIndex 0 is formatted from 1 and gives the "/ch/01" in
		// the class comment.
		final String l = Formats.twoDigits(groupIndex + 1);
		// Side effect: prefix is stored here for later create methods, chiefly createPreamp.
		prefix = path() + l;
		return l;
	}

	@Override
	public Channel createChannel () { return new Channel.InputChannel(); }

	@Override
	protected Property<Boolean> createEnabled () { return soloSwitch(groupIndex); }

	@Override
	protected ChannelSlot createSlot () {
		// The slot is built from the sequence and then given the group index as its position.
		final ChannelSlot s = new ChannelSlot(sequence);
		s.position = groupIndex;
		return s;
	}

	@Override
	protected ConfigData createConfig () {
		final ChannelConfig c = new ChannelConfig(this, defaultName());
		// Binding to result links the config to the same value that the gate and dynamics items
		// are built with.
		c.bindSource(this, result);
		return c;
	}

	@Override
	protected PreampData createPreamp () {
		final PreampSection p = new PreampSection();
		p.initTrim(this);
		p.initInvert(this);
		// Reads prefix, so defaultLabel must already have run; otherwise the high-pass preamp is
		// built with whatever prefix held before.
		p.source = new PreampSection.HighPassPreamp(prefix, this);
		return p;
	}

	/**
	 * Flags of the bus sends; inputs offer the long tap list
	 */
	ChannelFlags createFlags () {
		final ChannelFlags flags = new ChannelFlags("Bus");
		// Only the input flags are marked soloed here; the matrix and DCA setups build plain
		// ChannelFlags.
		flags.soloed = true;
		return flags;
	}

	@Override
	protected ChannelStrip createStrip () {
		// The named item and all three inits use the same "/mix" sub-path, so the stereo, pan and
		// mono controls sit beside the bus sends.
		final NamedStrip s = target.createNamedItem(this, "/mix", createFlags());
		s.initStereo(this, "/mix");
		s.initPan(this, "/mix");
		s.initMono(this, "/mix");
		return s;
	}

	@Override
	protected ChannelParams createGateData () { return target.createSendItem(this, result); }

	@Override
	protected DynamicsData createDynamics () { return target.createChannelItem(this, result, true); }

	@Override
	protected GroupData createGroup () { return new GroupConfig(this); }

	/**
	 * The EQ is built with 4 and false.
	 */
	@Override
	protected ParametricEq createParametricEq () { return new EqSection(this, 4, false); }

	/**
	 * Null marks the graphic EQ section as absent for this group.
	 */
	@Override
	protected GraphicEq createGraphicEq () { return null; }

	@Override
	protected DelayData createDelay () { return new DelayConfig(this); }

	@Override
	protected InsertData createInsert () { return new InsertConfig(this); }
}
