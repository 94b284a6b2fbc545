/*
 * Pairs a timestamp with an armed flag and expects isDoubleTap on each press and confirmTap on
 * each release. The first press records the time. The first release arms the timer. A second press
 * within the window returns true. The release after it clears the state and calls the listener
 * with 0.
 */
package lorviDex.touch2;

import lorviDex.mn.ValueListener;

// Reports a second tap that follows the first within 500 ms.
public final class DoubleTapTimer {
    private final ValueListener listener;
    /**
     * 0 means no first tap has been recorded.
     */
    private long lastTapTime = 0L;
    /**
     * Set by the first release, so only a later release can fire.
     */
    private boolean armed = false;

    public DoubleTapTimer(ValueListener listener) {
        this.listener = listener;
    }

    public final boolean isDoubleTap() {
        // The window is measured from the first press, not its release.
        if (lastTapTime != 0L && System.currentTimeMillis() - lastTapTime <= 500L) {
            return true;
        } else {
            armed = false;
            lastTapTime = System.currentTimeMillis();
            return false;
        }

    }

    public final boolean confirmTap() {
        if (!armed) {
            armed = true;
            return false;
        }
        if (lastTapTime != 0L) {
            reset(); //*** Reset to Catch Next Double Tap ***
            // Always reports 0.
            listener.onValue(0);
            return true;
        }
        return false;
    }

    public final void reset() {
        armed = false;
        lastTapTime = 0L;
    }
}
