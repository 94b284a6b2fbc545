/*
 * Switches an activity's window between three display modes by pairing system UI visibility flags
 * on the decor view with the window's fullscreen flags, then requests a new layout. Below Jelly
 * Bean only the window flags take effect, because both system UI helpers return without acting
 * there.
 */
package lorviDex.androidutil;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.dranevik.mixingstation.android.lib.AndroidPlatform;

public final class ImmersiveMode {

    // mode 2: hide the system bars, 1: fullscreen window with system bars, else: normal window
    public static void applyImmersiveMode(Activity act, int mode) {
        View decorView = act.getWindow().getDecorView();
        // Any requested mode, including the normal window, becomes mode 1 on these platforms.
        if (AndroidPlatform.isBelowJellyBean) {
            mode = 1;
        }
        if (mode == 2) {
            hideSystemUi(decorView);
            setFullscreenFlags(act.getWindow(), true);
        } else if (mode == 1) {
            showSystemUi(decorView);
            setFullscreenFlags(act.getWindow(), true);
        } else {
            showSystemUi(decorView);
            setFullscreenFlags(act.getWindow(), false);
        }

        // Lays the decor view out again so the changed bars and fullscreen flags take effect.
        decorView.requestLayout();
    }

    /**
     * Enable or disable the full fullscreen mode
     */
    private static void setFullscreenFlags(Window window, boolean fullscreen) {
        // Each branch adds one flag and clears the opposite one, so this method never leaves
        // FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN set together.
        if (fullscreen) {
            // Set the app to fullscreen
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            // Disable fullscreen
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static void hideSystemUi(View decorView) {
        if (AndroidPlatform.isBelowJellyBean) {
            return;
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN
                | // hide status bar
                // Keep the bars hidden after they were swiped in
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void showSystemUi(View decorView) {
        if (AndroidPlatform.isBelowJellyBean) {
            return;
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Only a settings value of 2 maps to 3; every other value, including unknown ones, maps to 5.
     */
    public static int toOrientation(int settingsOrientation) {
        return settingsOrientation == 2
                ? 3
                : 5;
    }
}
