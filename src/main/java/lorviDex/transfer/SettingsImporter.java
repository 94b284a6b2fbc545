/*
 * Imports a settings archive into a storage folder. importArchive clears and recreates the target
 * folder, unzips the stream into it, optionally renames the unpacked settings, then hands the
 * folder to SettingsManager. On a name clash the user chooses between overwrite, which retries
 * with overwrite on, and entering a new name, which renames and retries. Success shows a dialog,
 * with a warning when the archive's console id differs from the current device model. Failures
 * show an "Import failed" dialog.
 */
package lorviDex.transfer;

import lorviDex.channel11.Module;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.file.FileUtils;
import lorviDex.ld.InputValidator;
import lorviDex.lc.FileStorage;
import lorviDex.lc.ZipUtils;
import lorviDex.settings4.SettingNameException;
import lorviDex.settings4.SettingsManager;
import lorviDex.settings4.SettingsMeta;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.PanelBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class SettingsImporter {

	public static String FILE_TYPE = "msz";
	public static String FILE_EXTENSION = "." + FILE_TYPE;

	/**
	 * Read by ImportDownloadedCallback after import; while false, the downloaded zip is deleted.
	 */
	public boolean zipKept = false;

	private final SettingsManager archiveImporter;
	private final ActivityNavigator context;
	private final FileStorage storageDir;
	private final Module config;


	public SettingsImporter(final ActivityNavigator context, FileStorage storageDir, final Module config) {
		this.context = context;
		this.storageDir = storageDir;
		this.config = config;

		this.archiveImporter = new SettingsManager(storageDir);
	}


	// importing

	public final void importArchive(InputStream stream, File targetFolder, final String as) {
		// remove target if it exists
		if (targetFolder.exists()) {
			FileUtils.deleteRecursively(targetFolder);
		}
		// unpack archive
		if (!targetFolder.exists() && !targetFolder.mkdir()) {
			showImportError("Could not create tmp dir");
			return;
		}
		try {
			ZipUtils.unzip(stream, targetFolder);
		} catch (IOException ex) {
			showImportError("Could not unpack data: " + ex.getMessage());
			return;
		}
		// rename
		if (as != null) {
			try {
				// This rename passes true, while renameAndImport passes false. A
				// SettingNameException is ignored because importSettings reports the clash and
				// offers overwrite or rename.
				archiveImporter.rename(targetFolder, as, true);
			} catch (IOException ex) {
				showImportError(ex.getMessage());
				return;
			} catch (SettingNameException ex) {
				// ignore, name conflict is handled on import
			}

		}
		// import unpacked settings
		importSettings(targetFolder, false);
	}


	private void importSettings(final File input, final boolean overwrite) {
		// import
		SettingsMeta entry;
		try {
			entry = archiveImporter.importSettings(input, overwrite);
		} catch (IOException ex) {
			showImportError("Could not import settings: " + ex.getMessage());
			return;
		} catch (SettingNameException ex) {
			DialogPanel panel = new DialogPanel(context, ex.getMessage() + "\nOverwrite existing?");
			panel.setTitle("Name already exists");
			// Both choices keep working on the same unpacked folder. Yes reimports with overwrite,
			// and the other choice prompts for a new name.
			panel.setOkButton("Yes", option -> overwriteSettings(input, option));
			panel.setCancelButton("No, rename", option -> promptImportName(input, option));
			panel.attachRows();
			return;
		}
		// The console ids are compared by equality. For example, an archive from model 3 imported
		// on a model 5 device still succeeds but adds the warning.
		final boolean model = entry.consoleId == config.device.getModelId();
		String message = "Settings imported into " + storageDir.root.getName();
		if (!model) {
			message += "\nWarning: Console model doesn't match, some features might not work";
		}
		DialogPanel panel = new DialogPanel(context, message);
		panel.setTitle("Success!");
		panel.setOkButton("Ok", null);
		panel.attachRows();
	}


	private void overwriteSettings(final File input, final int option) {
		importSettings(input, true);
	}


	/**
	 * rename, if not possible, notify user
	 */
	private boolean renameAndImport(final File zip, final String name) {
		// A name or IO error on this path is reported only as a notification, and the method
		// returns false.
		try {
			archiveImporter.rename(zip, name, false);
			importSettings(zip, false);
			return true;
		} catch (SettingNameException | IOException ex) {
			ParamBus.notify(ex.getMessage(), 0);
			return false;
		}
	}


	public final void showImportError(String message) {
		showImportError(context, message);
	}


	public static void showImportError(final ActivityNavigator context, final String message) {
		DialogPanel.createErrorDialog(context, "Import failed", message).attachRows();
	}


	private void promptImportName(final File input, final int option) {
		SettingsMeta entry = archiveImporter.readMeta(input);
		final PanelBuilder page = new PanelBuilder(context, context.host.game);
		final InputValidator[] validators = SettingsManager.getRequirements();
		// Only the first requirement validator is attached to the name field. The prompt message
		// is the archive's current name from its meta.
		page.addItemWidget(validators[0]);
		page.title = "Import settings as";
		page.message = entry.name;
		page.build(name -> renameAndImport(input, name));
	}


}
