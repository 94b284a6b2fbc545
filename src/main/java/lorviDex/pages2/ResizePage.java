/*
 * Channel page whose title is the scene config's suffix, whose strip is the scene's codec strip,
 * and which accepts only channels that have dynamics.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.channel.Channel;
import lorviDex.menu4.MenuGroup;
import lorviDex.strip2.StripBase;

public final class ResizePage extends ChannelPanel {

	public ResizePage(FrameLoop app, int pageId) {
		super(app, 12, pageId);
	}

	@Override
	protected final String getTitle() {
		return context.scene.config.getSuffix(0);
	}

	@Override
	public final void buildMenu(MenuGroup menu) {
		// The Resize entry goes ahead of the inherited ones. Its key, 39, toggles the page size in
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
		return context.scene.createCodec(navigator);
	}

	@Override
	protected final boolean isEligible(Channel channel) {
		return channel.hasDynamics(true);
	}

	@Override
	protected final int getSlotCount() {
		return 8;
	}
}
