package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.strip.NamedStrip;

/**
 * FX return setup of the extended models, whose returns also send to the mono bus
 */
final class SizedWidget extends ArrowOverlay {
	SizedWidget (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	protected ChannelStrip createStrip () {
		final NamedStrip s = (NamedStrip) super.createStrip();
		s.initMono(this, "/mix");
		return s;
	}
}
