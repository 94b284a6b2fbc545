/*
 * Screen that, once ready, shows a dialog asking the user to install a replacement app, with
 * buttons for the store page or web download, for migration help, and for skipping. showProPrompt
 * builds a second dialog that opens the pro app's store page. Both store paths cast the host to
 * AndroidLauncher and use its detected installer to pick the store.
 */
package lorviDex.prompt;

import lorviDex.mixer7.BaseScreen;
import lorviDex.runtime.FrameLoop;
import lorviDex.store.StoreLauncher;
import lorviDex.ui2.DialogPanel;

import org.dranevik.mixingstation.android.lib.AndroidLauncher;

import com.badlogic.gdx.Gdx;

public final class UpdatePrompt extends BaseScreen {
    private final String[] legacyModels = { "gld", "qu", " siex", "sq", "wing", "x32m32", "xair" };

    public UpdatePrompt(FrameLoop main) {
        super(main);
    }

    @Override
    public final void onReady() {
        super.onReady();
        DialogPanel dlg = new DialogPanel(navigator);
        dlg.setTitle("New app available!");
        dlg.setMessage("All mixing station apps will be replaced with new app.\nPlease install the new app!");

        dlg.setOkButton("Yes", this::openAppDownload);
        dlg.setAltButton("Help", UpdatePrompt::openMigrationDocs);
        // Skip passes a null callback, so no action of this class runs for it.
        dlg.setCancelButton("Skip", null);
        dlg.clickToDismiss = false;
        dlg.attachRows();
    }

    private void openAppDownload(int which) {
        AndroidLauncher mainAct = (AndroidLauncher) context.host;
        StoreLauncher.StoreType storeType = StoreLauncher.detectInstaller(mainAct);
        // With no known installer there is no store to open, so the download web page is used
        // instead.
        if (storeType == StoreLauncher.StoreType.Unknown) {
            // Open normal page
            Gdx.net.openURI("https://studio.example/mixing-station#download");
            return;
        }
        // Open the store page
        StoreLauncher.openStorePage(mainAct, "org.dranevik.mixingstation", storeType);
    }

    private static void openMigrationDocs(int which) {
        Gdx.net.openURI("https://studio.example/ms-docs/platforms/android/#migration");
    }

    public final void showProPrompt() {
        DialogPanel dlg = new DialogPanel(navigator);
        dlg.setTitle("Hey there!");
        dlg.setMessage("Mixing Station is developed by one person in his spare time.\nPlease consider buying the pro version to support development.");
        dlg.setOkButton("Yes, open store", this::openProStore);
        dlg.setCancelButton("No", null);
        dlg.attachRows();
    }

    private void openProStore(int which) {
        AndroidLauncher mainAct = (AndroidLauncher) context.host;
        // Unlike openAppDownload, this passes an Unknown installer on, so openStorePage falls back
        // to its market URI.
        StoreLauncher.openStorePage(mainAct, "com.example.mixingstationpro", StoreLauncher.detectInstaller(mainAct));
    }
}
