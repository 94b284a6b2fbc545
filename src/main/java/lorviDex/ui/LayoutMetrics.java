/*
 * Reads the Android display metrics and configuration into the inherited scaler fields when
 * setScale runs. It then picks one of three inherited layout presets from the screen size class.
 */
package lorviDex.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import lorviDex.mn.LayoutScaler;

/**
 * Copies the screen metrics of the Android display into the layout scaler.
 *
 */
public final class LayoutMetrics extends LayoutScaler {

    private final Context context;

    public LayoutMetrics(Context context) {
        this.context = context;
    }

    @Override
    public final void setScale(float metricScale) {
        int sizeId = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The density goes into originX, and multiplied by the caller's factor into scale; a
        // density of 2.0 with factor 1.5 gives scale 3.0.
        originX = metrics.density;
        scale = metrics.density * metricScale;
        columnCount = metrics.widthPixels;
        rowCount = metrics.heightPixels;

        // Pixels divided by dots per inch give inches, so originY is the screen diagonal in
        // inches. For example, 1080 by 1920 pixels at 420 dpi gives about 2.57 by 4.57, and a
        // diagonal of about 5.25.
        float screenWidth = metrics.widthPixels / metrics.xdpi;
        float screenHeight = metrics.heightPixels / metrics.ydpi;
        originY = (float) Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));

        // Large screens get the default preset and extra-large ones the large preset; small,
        // normal and undefined size classes all fall to the compact preset.
        switch (sizeId) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                applyDefaultLayout();
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                applyLargeLayout();
                break;
            default:
                applyCompactLayout();
                break;
        }
    }
}
