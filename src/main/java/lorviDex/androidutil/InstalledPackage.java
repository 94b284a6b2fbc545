package lorviDex.androidutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The package info of the running app, null when the package manager does not know it.
 */
final class InstalledPackage {

    final PackageInfo packageInfo;

    InstalledPackage(Context ctx) {
        PackageInfo info = null;
        try {
            info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        packageInfo = info;
    }
}
