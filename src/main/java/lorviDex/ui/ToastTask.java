/*
 * Shows one toast on the UI thread using the presenter's context; duration code 1 gives a long
 * toast and any other value a short one.
 */
package lorviDex.ui;

import android.widget.Toast;

/**
 * A Runnable that shows an Android Toast.
 *
 */
final class ToastTask implements Runnable {

    final ToastPresenter host;

    final int length;

    final String text;

    ToastTask(ToastPresenter host, int length, String text) {
        this.host = host;
        this.length = length;
        this.text = text;
    }

    @Override
    public final void run() {
        int toastLength;
        // Only 1 selects LENGTH_LONG; 0, 2 or negative values all give LENGTH_SHORT.
        if (length == 1) {
            toastLength = Toast.LENGTH_LONG;
        } else {
            toastLength = Toast.LENGTH_SHORT;
        }
        Toast.makeText(host.context, text, toastLength).show();
    }
}
