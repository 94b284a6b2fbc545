package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel19.ChannelSlot;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channelitems.ChannelConfig;
import lorviDex.channelitems.EqSection;
import lorviDex.channelitems.GroupConfig;
import lorviDex.channelitems.InsertConfig;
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
 * Setup of the mix buses (/bus/01 to /bus/16); matrices and mains build on it
 */
class SubPanel extends ChannelSetup<AbstractChannelStrip> {
	SubPanel (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	String path () { return "/bus/"; }

	String defaultName () { return "Bus " + label; }

	@Override
	public String defaultLabel () {
		final String l = Formats.twoDigits(groupIndex + 1);
		prefix = path() + l;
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
	protected ConfigData createConfig () { return new ChannelConfig(this, defaultName()); }

	@Override
	protected PreampData createPreamp () { return null; }

	@Override
	protected ChannelStrip createStrip () {
		final NamedStrip s = target.createNamedItem(this, "/mix", new ChannelFlags("Matrix"));
		s.initStereo(this, "/mix");
		s.initPan(this, "/mix");
		s.initMono(this, "/mix");
		return s;
	}

	@Override
	protected ChannelParams createGateData () { return null; }

	@Override
	protected DynamicsData createDynamics () { return target.createChannelItem(this, result, false); }

	@Override
	protected GroupData createGroup () { return new GroupConfig(this); }

	@Override
	protected ParametricEq createParametricEq () { return new EqSection(this, 6, true); }

	@Override
	protected GraphicEq createGraphicEq () { return null; }

	@Override
	protected DelayData createDelay () { return null; }

	@Override
	protected InsertData createInsert () { return new InsertConfig(this); }
}
