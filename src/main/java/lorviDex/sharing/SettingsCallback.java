package lorviDex.sharing;

import org.dranevik.protocols.web.backend.dto.AppSettingsDto;

/**
 * Loads presets and shows shared settings once app settings are received.
 * Accepts reply of {@link lorviDex.backend2.AppBackendClient#getAppSettings()} as input
 */
final class SettingsCallback extends SharedItemManager.SimpleTaskCallback {

	final Runnable onDone;
	final int tab;

	final SharedItemManager manager;


	SettingsCallback(SharedItemManager manager) {
		this.manager = manager;

		// These are fixed here, so the shared page always opens on tab 0 with no done action.
		onDone = null;
		tab = 0;
	}


	@Override
	public final void onSuccess(Object o) {
		final AppSettingsDto settings = (AppSettingsDto) o;
		manager.worker.run(manager.session::getPresets, new PresetsCallback(this, settings));
	}


}
