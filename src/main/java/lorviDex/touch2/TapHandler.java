/*
 * Turns a press and release on a view into either a click or a hold. startPress records the mode
 * and, when a hold listener exists, starts a timer constructed with 800; onTick ends the press as
 * a hold if it is still pressed. release fires the hold listener for state 1 and the click
 * listener otherwise, but only if onTick, reset or a drag off the view has not already ended the
 * press. The listeners always receive index 0.
 */
package lorviDex.touch2;

import lorviDex.timer.Timer;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.widget.Component;

public class TapHandler implements TimerListener {
    protected final Component view;
    public final ClickListener listener;
    public final IndexChangeListener holdListener;
    /**
     * True between a press and the first event that ends it, which keeps a press from firing
     * twice.
     */
    public boolean pressed;
    protected final Timer timer = new Timer(800);
    // 0 = tap, 1 = hold
    int state = 0;

    public TapHandler(Component view, ClickListener listener, IndexChangeListener on) {
        this.view = view;
        this.listener = listener;
        this.holdListener = on;
        // The timer calls back into onTick.
        this.timer.listener = this;
    }

    public void reset() {
        this.pressed = false;
        this.timer.stop();
    }

    public final void press() {
        // A plain press starts in tap mode.
        startPress(0);
    }

    public final void startPress(int state) {
        this.state = state;
        this.pressed = true;
        // Without a hold listener no timer runs, so a long press in tap mode still ends as a click
        // on release.
        if (holdListener != null) {
            timer.start();
        }
    }

    public boolean drag(float x, float y) {
        // Leaving the view cancels the press, so the later release fires nothing.
        if (!this.view.containsRelative(x, y)) {
            pressed = false;
            return false;
        }
        return true;
    }

    public void release() {
        timer.stop();

        if (pressed) {
            pressed = false;
            // State 1 sends the release to the hold listener instead of the click listener.
            if (state == 1) {
                final IndexChangeListener ho = this.holdListener;
                if (ho != null) ho.onIndexChanged(0);
            } else {
                final ClickListener c = this.listener;
                if (c != null) c.onClick(0);
            }
        }
    }

    @Override
    public final void onTick() {
        timer.stop();

        // Fires the hold only if still pressed, and clears pressed so the following release does
        // nothing.
        if (pressed) {
            pressed = false;
            if (holdListener != null) holdListener.onIndexChanged(0);
        }
    }
}
