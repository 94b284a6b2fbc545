/*
 * Config page on the channel panel. It shows the scene's footer strip, builds its own utility and
 * navigation menu, and answers the Re-Gain key with a notice instead of an action.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.menu4.EditMenuItems;
import lorviDex.menu4.MenuGroup;
import lorviDex.mixer.MixerBase;
import lorviDex.event.ParamBus;
import lorviDex.session.SessionListener;
import lorviDex.strip2.StripBase;

/**
 * Page showing the mixer configuration strip.
 */
public final class ConfigPage extends ChannelPanel {

	public ConfigPage(FrameLoop app, int pageId) {
		super(app, 9, pageId);
	}

	@Override
	protected final String getTitle() {
		return "Config";
	}

	@Override
	public final void buildMenu(MenuGroup menu) {
		// On a restricted page the menu stays empty, without even the Re-Gain or navigation
		// entries.
		if (unavailable) return;
		MixerBase<?> mixer = settings.renderer;
		SessionListener so = mixer.mapper;
		// The utility submenu appears only when a session listener exists and reports locked.
		// Unlike the item page menu it has no local presets entry.
		if (so != null && so.isLocked()) {
			MenuGroup lo = menu.addChildEntry("Utility", 9);

			if (so.isMuted()) {
				lo.addEntry(44, "Move", -1, 2);
			}
			if (so.isActive()) {
				EditMenuItems.addCopy(lo);
				EditMenuItems.addPaste(lo);
			}

			if (so.isLocked()) {
				lo.addEntry(2, "Mixer presets", -1, 0);
			}
		}
		menu.addEntry(54, "Re-Gain", 16, 0);
		EditMenuItems.addPrevious(menu);
		EditMenuItems.addMuteGroups(menu);
		EditMenuItems.addNext(menu);
	}

	@Override
	public final boolean consumeKey(int key) {
		// Key 54 matches the Re-Gain entry added in buildMenu. It is consumed after the notice, so
		// the inherited handler never sees it.
		if (key == 54) {
			ParamBus.notify("Only available in pro version", 0);
			return true;
		}
		return super.consumeKey(key);
	}

	@Override
	protected final StripBase createStrip() {
		return context.scene.createFooterStrip(navigator);
	}

	@Override
	public final int defaultMode() {
		return 0;
	}
}
