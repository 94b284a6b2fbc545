package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channelitems.ChannelConfig;
import lorviDex.channelitems.PreampSection;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.flags.ChannelFlags;
import lorviDex.parameter.ChannelParams;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Setup of the aux inputs (/auxin/01 to /auxin/08): trim and invert, no gate, dynamics, insert or
 * delay
 */
class PlainRow extends ColoredSprite {
	PlainRow (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	String path () { return "/auxin/"; }

	@Override
	String defaultName () { return "Aux " + label; }

	@Override
	protected ConfigData createConfig () {
		final ChannelConfig c = new ChannelConfig(this, defaultName());
		c.bindSource(this, result);
		return c;
	}

	@Override
	protected PreampData createPreamp () {
		final PreampSection p = new PreampSection();
		p.initTrim(this);
		p.initInvert(this);
		return p;
	}

	@Override
	ChannelFlags createFlags () {
		final ChannelFlags flags = new ChannelFlags("Bus");
		flags.armed = true;
		return flags;
	}

	@Override
	protected ChannelParams createGateData () { return null; }

	@Override
	protected DynamicsData createDynamics () { return null; }

	@Override
	protected DelayData createDelay () { return null; }

	@Override
	protected InsertData createInsert () { return null; }
}
