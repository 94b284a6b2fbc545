/*
 * Sets up the two mains by reusing the matrix setup and changing only the label, prefix, name and
 * strip. Index 0 is the stereo main and any other index is the mono/center main.
 */
package lorviDex.setup;

import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channel2.ChannelStrip;
import lorviDex.console.AbstractChannelStrip;
import lorviDex.flags.ChannelFlags;
import lorviDex.strip.NamedStrip;

/**
 * Setup of the two mains, stereo (/main/st) and mono/center (/main/m)
 */
final class DataSelector extends ItemList {
	DataSelector (ChannelSetBuilder<AbstractChannelStrip> owner) { super(owner); }

	@Override
	public String defaultLabel () {
		// The prefix is fixed here rather than taken from path(), so groupIndex 1 gives "/main/m"
		// and label "M/C".
		prefix = groupIndex == 0 ? "/main/st" : "/main/m";
		return groupIndex == 0 ? "LR" : "M/C";
	}

	@Override
	String defaultName () { return label; }

	@Override
	protected ChannelStrip createStrip () {
		final NamedStrip s = target.createNamedItem(this, "/mix", new ChannelFlags("Matrix"));
		// Only the stereo main gets a pan control; the mono/center strip has none.
		if (groupIndex == 0) s.initPan(this, "/mix");
		return s;
	}
}
