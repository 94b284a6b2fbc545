/*
 * Puts the package's version name into name and its version code into timestamp, with "Unknown
 * version" and -1 when no package info is available.
 */
package lorviDex.androidutil;

import android.content.Context;

import lorviDex.model2.ItemRecord;

/**
 * App version name and code
 */
public final class AppVersionInfo
        extends ItemRecord {

    public AppVersionInfo(Context ctx) {
        InstalledPackage pm = new InstalledPackage(ctx);
        this.name = pm.packageInfo == null ? "Unknown version" : pm.packageInfo.versionName;
        this.timestamp = pm.packageInfo == null ? -1 : pm.packageInfo.versionCode;
    }
}
