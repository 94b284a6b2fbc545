/*
 * Sets up the matrices by overriding the path, default name, strip and group section of SubPanel.
 * The strip gets pan but no stereo or mono init.
 */
package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.flags.ChannelFlags;
import lorviDex.strip.NamedStrip;

import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

/**
 * Setup of the matrices (/mtx/01 to /mtx/06): fader, on and pan, no groups
 */
class ItemList extends SubPanel {
	ItemList (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	String path () { return "/mtx/"; }

	@Override
	String defaultName () { return "Mtx " + label; }

	@Override
	protected ChannelStrip createStrip () {
		final NamedStrip s = target.createNamedItem(this, "/mix", new ChannelFlags("Matrix"));
		s.initPan(this, "/mix");
		return s;
	}

	/**
	 * Null marks the group section as absent for matrices and for the mains, which inherit from
	 * this class.
	 */
	@Override
	protected GroupData createGroup () { return null; }
}
