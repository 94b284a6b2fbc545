package lorviDex.threading.ui;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.Gdx;

/**
 * Hands work to the Android main thread (runOnUiThread) or to the render thread (post).
 */
public final class UiDispatcher {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UiDispatcher() {
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void post(Runnable task) {
        Gdx.app.postRunnable(task);
    }
}
