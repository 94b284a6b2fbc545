/*
 * Moves a downloaded preset file into the preset store under a name built from the item id,
 * replacing any older file of that name. It then shows a success dialog and runs the optional
 * completion runnable.
 */
package lorviDex.sharing;

import lorviDex.event.ParamBus;
import lorviDex.kz.PresetStore;
import lorviDex.ui2.DialogPanel;
import lorviDex.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

final class PresetImportCallback extends SharedItemManager.SimpleTaskCallback {

	final SharedItemManager manager;
	final SharedItemDto dto;
	final Runnable runnable;


	PresetImportCallback(SharedItemManager manager, SharedItemDto dto, Runnable runnable) {
		this.manager = manager;
		this.dto = dto;
		this.runnable = runnable;
	}


	@Override
	public final void onSuccess(Object o) {
		// import downloaded file into presets
		final File file = (File) o;
		try {
			// delete old preset before replacing
			final PresetStore presets = new PresetStore(manager.settings.fileSource.getRoot());
			// The same item id always maps to the same file, so importing an item again replaces
			// its earlier preset.
			final String itemName = StringUtils.toSlug("preset-import-" + dto.id);
			final File presetFile = presets.presets.resolve(itemName + ".json");
			// The old file is removed first because File.renameTo can fail when the target already
			// exists on some platforms.
			if (presetFile.exists() && !presetFile.delete()) {
				throw new IOException("Could not delete old preset file");
			}
			// move new
			if (!file.renameTo(presetFile)) {
				throw new IOException("Could not import file - move failed");
			}
		} catch (IOException ex) {
			// After a failure the method returns, so no success dialog is shown and the runnable
			// does not run.
			ParamBus.notify(ex.getMessage(), 0);
			return;
		}

		// show dialog answer
		final DialogPanel panel = new DialogPanel(manager.context, "Preset has been imported");
		panel.setTitle("Success!");
		panel.setOkButton("Ok", null);
		panel.attachRows();

		// callback
		if (runnable != null) {
			runnable.run();
		}
	}


}
