/*
 * Gate page: a channel panel that draws a chart strip, offers a Resize entry whose key toggles the
 * page size, and accepts only channels that have a primary send.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.channel.Channel;
import lorviDex.diagram.ChartPanel;
import lorviDex.menu4.MenuGroup;
import lorviDex.strip2.StripBase;

/**
 * Gate page.
 */
public final class GatePage extends ChannelPanel {

	public GatePage(FrameLoop app, int pageId) {
		super(app, 10, pageId);
	}

	@Override
	protected final String getTitle() {
		return "Gate";
	}

	@Override
	public final void buildMenu(MenuGroup menu) {
		// The Resize entry goes ahead of the inherited entries. Its key, 39, is handled in
		// consumeKey.
		menu.addEntry(39, "Resize", 39, 0);
		super.buildMenu(menu);
	}

	@Override
	public final boolean consumeKey(int key) {
		if (key == 39) {
			pageOptions.toggleSize();
			return true;
		}
		return super.consumeKey(key);
	}

	@Override
	protected final StripBase createStrip() {
		ChartPanel layout = new ChartPanel(navigator);
		return layout;
	}

	@Override
	protected final boolean isEligible(Channel channel) {
		return channel.hasPrimarySend();
	}

	@Override
	protected final int getSlotCount() {
		return 4;
	}
}
