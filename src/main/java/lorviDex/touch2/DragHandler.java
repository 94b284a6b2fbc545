/*
 * Extends tap-and-hold handling with relative drags and a double-tap callback. begin records the
 * start point and view size, and starts a press unless this touch is the second of a double tap.
 * drag turns movement into a signed, normalized delta; once that delta reaches threshold, it
 * cancels tap, hold and double tap, then reports the delta. release reports a completed double
 * tap, or else falls back to tap or hold handling.
 */
package lorviDex.touch2;

import lorviDex.mn.ClickListener;
import lorviDex.mn.FloatListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ValueListener;
import lorviDex.widget.Component;

public final class DragHandler extends TapHandler {
    private final FloatListener cb;
    private final DoubleTapTimer tapTimer;
    public float threshold = 0.01F;
    /**
     * At the default of 0 every delta is 0, so no drag is reported until this is set.
     */
    public float sensitivity = 0f;
    private float startX, startY;
    private float viewSize;

    public DragHandler(Component view, ClickListener tap, ValueListener dragTap, IndexChangeListener hold, FloatListener drag) {
        super(view, tap, hold);
        this.cb = drag;
        this.tapTimer = new DoubleTapTimer(dragTap);
    }

    @Override
    public final void reset() {
        super.reset();
        tapTimer.reset();
    }

    public final boolean begin(float touchX, float touchY, int state) {
        this.startY = touchY;
        this.startX = touchX;
        // Uses the larger side of the view, so the same finger distance gives a smaller delta on a
        // bigger view.
        this.viewSize = Math.max(this.view.height, this.view.width);

        // On the second tap of a pair no press starts; the double-tap timer handles its release
        // instead.
        if (!tapTimer.isDoubleTap()) {
            super.startPress(state);
        }
        return true;
    }

    @Override
    public final boolean drag(float touchX, float touchY) {
        final float deltaY = startY - touchY;
        final float deltaX = startX - touchX;
        // A falling y and a rising x both add positively. Example: view size 200, y drops by 20
        // and x rises by 10, with sensitivity 1: (20 - (-10)) / 200 = 0.15.
        final float delta = (deltaY / viewSize - deltaX / viewSize) * sensitivity;
        if (Math.abs(delta) >= threshold) {
            // A real drag cancels any pending tap, hold or double tap.
            super.reset();
            tapTimer.reset();

            // The start moves to the current point, so each report is relative to the previous
            // report, not to the touch start.
            startY = touchY;
            startX = touchX;
            cb.onValueChanged(delta);
        }
        return true;
    }

    @Override
    public final void release() {
        // Stops the hold timer first so it cannot fire after release.
        timer.stop();
        if (tapTimer.confirmTap()) {
            return;
        }
        // No double tap: fall back to the normal tap handling
        super.release();
    }

}
