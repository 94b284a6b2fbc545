/*
 * Imports a downloaded shared settings archive once the download task succeeds. It takes the File
 * returned by the download, builds a SettingsImporter over the ready cache folder, unpacks the
 * archive into an "import" folder beside the download, and imports it under the item's name. A
 * missing file shows an import error dialog. A cache folder that is not ready is reported through
 * a ParamBus notification instead.
 */
package lorviDex.sharing;

import lorviDex.channel11.Module;
import lorviDex.event.ParamBus;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageException;
import lorviDex.lc.StorageSet;
import lorviDex.transfer.SettingsImporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

final class ImportDownloadedCallback extends SharedItemManager.SimpleTaskCallback {

	final Module module;
	final SharedItemManager manager;
	final SharedItemDto dto;


	ImportDownloadedCallback(SharedItemManager manager, Module module, SharedItemDto dto) {
		this.manager = manager;
		this.module = module;
		this.dto = dto;
	}


	@Override
	public final void onSuccess(Object o) {
		// The reply is the File that fetchItemFile returned, which is the shared download-tmp
		// file.
		final File file = (File) o;
		// import using settings dialog
		try {
			// import to cache
			final FileStorage storageDir = StorageSet.requireReady(manager.settings.fileSource.cacheFolder);
			final SettingsImporter importer = new SettingsImporter(manager.context, storageDir, module);

			final String itemName = dto.name;

			// validate
			if (!file.exists()) {
				importer.showImportError("File not found " + file.getName());
				return;
			}

			// create import folder
			final File unpack = new File(file.getParentFile(), "import");
			// unpack to import folder
			try {
				// importArchive reports its own failures in dialogs. Only a failure to open the
				// stream lands in the catch below.
				importer.importArchive(new FileInputStream(file), unpack, itemName);
			} catch (FileNotFoundException ex) {
				// ignore
			} finally {
				// The finally runs even when the stream could not be opened. The zip is deleted
				// unless the importer set zipKept.
				if (!importer.zipKept && !file.delete()) {
					importer.showImportError("Could not delete zip");
				}
			}
		} catch (StorageException ex) {
			ParamBus.notify(ex.getMessage(), 0);
		}
	}


}
