package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channelitems.ChannelConfig;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.strip.NamedStrip;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Setup of the FX returns (/fxrtn/01 to /fxrtn/08): like the aux inputs, without preamp or source
 */
class ArrowOverlay extends PlainRow {
	ArrowOverlay (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	String path () { return "/fxrtn/"; }

	@Override
	String defaultName () { return "Fx " + label; }

	@Override
	protected ConfigData createConfig () { return new ChannelConfig(this, defaultName()); }

	@Override
	protected PreampData createPreamp () { return null; }

	@Override
	protected ChannelStrip createStrip () {
		final NamedStrip s = target.createNamedItem(this, "/mix", createFlags());
		s.initStereo(this, "/mix");
		s.initPan(this, "/mix");
		return s;
	}
}
