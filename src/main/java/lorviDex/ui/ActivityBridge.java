/*
 * Carries out window requests on an Android Activity. It sets the screen orientation from a
 * numeric code and hands out toast presenters and prompt dialogs bound to the activity. It
 * launches a system document picker on the UI thread. It also packs a settings folder into a zip
 * under the app cache and offers it to other apps through a share intent. The activity and the
 * navigator are fixed at construction and shared by every call.
 */
package lorviDex.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import lorviDex.lc.ZipUtils;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamListener;
import lorviDex.file.FileNameFilter;
import lorviDex.mr.Popup;
import lorviDex.runtime.Window2;
import lorviDex.settings4.SettingsMeta;
import lorviDex.threading.ui.UiDispatcher;
import lorviDex.transfer.ExportErrorReporter;
import lorviDex.transfer.SettingsImporter;
import lorviDex.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A class that provides a bridge between LorviDex's window concept and Android's Activity
 * class.
 *
 */
public final class ActivityBridge implements Window2 {

    private final Activity activity;

    /**
     * Used only to build the ExportErrorReporter during export; the export method's parameter of
     * the same name hides this field, so it is reached as this.settings there.
     */
    private final ActivityNavigator settings;

    public ActivityBridge(Activity activity, ActivityNavigator settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final void setLevel(int priority) {
        // Codes 0 to 6 map to platform orientation constants, for example 1 gives sensor landscape
        // and 5 fixed portrait; any other code leaves the current orientation untouched.
        int screenMode;
        switch (priority) {
            case 0:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                break;
            case 1:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;
            case 2:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
            case 3:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case 4:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case 5:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 6:
                screenMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            default:
                return;
        }
        activity.setRequestedOrientation(screenMode);
    }

    @Override
    public final ParamListener getConsole() {
        return new ToastPresenter(activity);
    }

    @Override
    public final Popup lookupResource(String title, String value, String message,
                                      String buttonText) {
        return new PromptDialog(activity, title, value, message, buttonText);
    }

    @Override
    public final void reset() {
        // Starting an activity touches the UI, so the picker launch is posted to the UI thread
        // instead of running on the caller's thread.
        UiDispatcher.runOnUiThread(this::startFilePicker);
    }

    private void startFilePicker() {
        String action;
        // ACTION_OPEN_DOCUMENT exists only from KitKat on; older systems fall back to
        // ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            action = Intent.ACTION_OPEN_DOCUMENT;
        } else {
            action = Intent.ACTION_GET_CONTENT;
        }
        Intent filePicker =
                new Intent()
                        .setType("*/*")
                        .setAction(action)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chosen file comes back to the activity's onActivityResult under this request code,
        // so the handler there must check for the same value.
        activity.startActivityForResult(Intent.createChooser(filePicker, "Select a msz file"),
                1337);
    }

    @Override
    public final void setListener(SettingsMeta settings) {
        // Write the settings data to a temporary file and create an URI
        File appCacheDir = activity.getCacheDir();
        // Exports live in a fixed subfolder of the cache; if it is missing and cannot be created,
        // the method returns without sharing anything.
        File exportDir = new File(appCacheDir, "export");
        // If the export directory doesn't exist, ensure the directory
        // is created
        if (!exportDir.exists() && !exportDir.mkdir()) {
            return;
        }
        // Ensure that there aren't any other files in the zip directory
        File[] oldFiles = exportDir.listFiles(new FileNameFilter(SettingsImporter.FILE_EXTENSION));
        // listFiles returns null when the directory cannot be read, so the cleanup loop is skipped
        // in that case.
        if (oldFiles != null) {
            for (File oldFile : oldFiles) {
                //noinspection ResultOfMethodCallIgnored
                oldFile.delete();
            }
        }

        ExportErrorReporter reporter = new ExportErrorReporter(this.settings);


        // The zip name is the slug of the settings name plus the importer's extension, so
        // re-exporting the same settings reuses the same file name.
        File zip = new File(exportDir,
                StringUtils.toSlug(settings.name) + SettingsImporter.FILE_EXTENSION);
        if (zip.exists() && !zip.delete()) {
            reporter.showExportError("Could not delete old zip: " + zip.getAbsolutePath());
        }

        try {
            ZipUtils.zipTo(settings.folder, new FileOutputStream(zip));
        } catch (IOException e) {
            reporter.showExportError("Could not pack settings: " + e.getMessage());
        }

        // The authority must match the FileProvider declared in the app manifest, otherwise
        // getUriForFile throws for this file.
        String authority = activity.getPackageName() + ".fileprovider";
        Uri file = FileProvider.getUriForFile(activity, authority, zip);
        // Create the intent that will export the file
        Intent fileChooser = new ShareCompat.IntentBuilder(activity)
                .setStream(file)
                .getIntent()
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(file, "application/zip")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant on the intent lets the receiving app open the content URI without the
        // file itself being exposed.
        activity.startActivity(fileChooser);
    }
}
