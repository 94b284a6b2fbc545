/*
 * Shows a text with a duration code as a toast by posting a ToastTask to the UI thread, because
 * callers may be on any thread.
 */
package lorviDex.ui;

import android.content.Context;

import lorviDex.event.ParamListener;
import lorviDex.threading.ui.UiDispatcher;

/**
 * Shows messages as Android toasts.
 *
 */
public final class ToastPresenter implements ParamListener {

    final Context context;

    public ToastPresenter(Context context) {
        this.context = context;
    }

    @Override
    public final void onParamChanged(String toastText, int toastLength) {
        UiDispatcher.runOnUiThread(new ToastTask(this, toastLength, toastText));
    }
}
