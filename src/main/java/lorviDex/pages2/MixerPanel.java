package lorviDex.pages2;

import lorviDex.channel.Channel;
import lorviDex.menu4.MenuGroup;
import lorviDex.runtime.FrameLoop;
import lorviDex.strip2.StripBase;

/**
 * Sends page of a channel.
 */
public class MixerPanel extends ChannelPanel {

	public MixerPanel(FrameLoop app, int channelIndex) {
		super(app, 13, channelIndex);
	}

	@Override
	protected String getTitle() {
		return "Sends";
	}

	@Override
	protected StripBase createStrip() {
		return context.scene.createSideStrip(navigator);
	}

	@Override
	public void buildMenu(MenuGroup menu) {
		super.buildMenu(menu);
		addMixCopy(menu, menu);
	}

	/** Adds the page's own entries; subclasses add theirs after calling this. */
	public void addMixCopy(MenuGroup col1, MenuGroup col2) {
	}

	@Override
	protected boolean isEligible(Channel channel) {
		return channel.hasLinks();
	}
}
