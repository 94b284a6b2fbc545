package lorviDex.startup;

import com.badlogic.gdx.Gdx;

/**
 * Lets the background service start only in a process where the app itself has started; a service
 * the system restarts on its own has no app to serve.
 */
public final class StartupGuard {

    private StartupGuard() {
    }

    public static boolean canStart() {
        return Gdx.app != null;
    }
}
