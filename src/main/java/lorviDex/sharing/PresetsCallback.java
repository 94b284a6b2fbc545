/*
 * The last step of loadSharedItems takes the presets reply. It builds the shared settings page
 * from that reply and the app settings kept by the earlier SettingsCallback, applies that
 * callback's tab and completion runnable, and shows the page.
 */
package lorviDex.sharing;

import lorviDex.settings5.SharedSettingsPage;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;
import org.dranevik.protocols.web.backend.dto.PresetsDto;

final class PresetsCallback extends SharedItemManager.SimpleTaskCallback {

	final SettingsCallback callback;
	final AppSettingsDto settings;


	PresetsCallback(SettingsCallback callback, AppSettingsDto settings) {
		this.callback = callback;
		this.settings = settings;
	}


	@Override
	public final void onSuccess(Object o) {
		final PresetsDto presets = (PresetsDto) o;

		// show
		final SharedSettingsPage sharedPage = new SharedSettingsPage(callback.manager.context, callback.manager);
		sharedPage.selectedTab.setValue(callback.tab, sharedPage);
		sharedPage.onDone = callback.onDone;
		sharedPage.settings = settings;
		sharedPage.presets = presets;
		// The tab shown is the one read back from selectedTab after it was set.
		sharedPage.showTab(sharedPage.selectedTab.getValue());
		sharedPage.attachRows();
	}


}
