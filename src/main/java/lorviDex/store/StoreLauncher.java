/*
 * Opens an app's store listing through an ACTION_VIEW intent, and works out which store installed
 * the running app from its installer package name.
 */
package lorviDex.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.dranevik.mixingstation.android.lib.AndroidPlatform;

/**
 * Open the google play / amazon store
 */
public final class StoreLauncher {

    public static void openStorePage(Context ctx, final String packageUri, StoreType storeType) {
        String url = "market://details?id=" + packageUri;
        if (storeType == StoreType.Amazon) {
            url = "http://www.amazon.com/gp/mas/dl/android?p=" + packageUri;
        }

        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The flag lets a context that is not an Activity start the store activity.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the URI, the exception is dropped and nothing opens.
            ctx.startActivity(marketIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static StoreType detectInstaller(Context caller) {
        String myPackageName = caller.getPackageName();
        PackageManager pm = caller.getPackageManager();
        String installerPackageName = pm.getInstallerPackageName(myPackageName);
        // The result is Amazon when there is no installer on a Kindle or when the installer starts
        // with "com.amazon". Any other installer counts as GooglePlay, and no installer elsewhere
        // as Unknown.
        if (installerPackageName == null && AndroidPlatform.isAmazonKindle()
                || (installerPackageName != null && installerPackageName.startsWith("com.amazon"))) {
            return StoreType.Amazon;
        }
        if (installerPackageName != null) {
            return StoreType.GooglePlay;
        }
        return StoreType.Unknown;
    }

    public enum StoreType {
        GooglePlay,

        Amazon,

        Unknown
    }
}
