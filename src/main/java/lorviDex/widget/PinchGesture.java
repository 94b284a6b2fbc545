/*
 * Tracks up to two touch pointers and, while both are down, turns their drags into zoom ratios for
 * a listener. Each ratio compares the pointers' current distance with the distance at the previous
 * reported step, so ratios multiply: 100 to 120 to 132 pixels gives 1.2, then 1.1. Lifting either
 * tracked pointer ends the pinch, and a lifted first pointer is replaced by the second.
 */
package lorviDex.widget;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

public final class PinchGesture
        extends InputAdapter {

    private final Vector2 firstTouch = new Vector2();

    private final Vector2 secondTouch = new Vector2();
    private final Vector2 firstStart = new Vector2();

    private final Vector2 secondStart = new Vector2();

    final PinchListener listener;
    public boolean pinching;
    private float startDistance;
    private float lastDistance;
    /**
     * -1 marks an empty slot.
     */
    private int firstPointer = -1;

    private int secondPointer = -1;

    public PinchGesture(PinchListener pinchListener) {
        listener = pinchListener;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer == firstPointer) {
            firstPointer = secondPointer;
            firstTouch.set(secondTouch);
            secondPointer = -1;
        } else if (pointer == secondPointer) {
            secondPointer = -1;
        } else {
            return false;
        }

        // Returns false either way, so other listeners still see the release.
        if (pinching) {
            pinching = false; // Terminate the pinch
        }
        return false;
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        float fx = x;
        float fy = y;

        // If it's the first touch, store it and wait
        if (firstPointer == -1) {
            firstPointer = pointer;
            firstTouch.set(fx, fy);

            // If second pointer is already active, start pinching
            if (secondPointer != -1) {
                pinching = true;
                firstStart.set(firstTouch);
                secondStart.set(secondTouch);
            } else {
                // Not yet pinching
                pinching = false;
            }
        } else if (secondPointer == -1) {
            // Second touch, pinching starts now
            secondPointer = pointer;
            // A second pointer starts the pinch; a third or later pointer takes no slot.
            secondTouch.set(fx, fy);
            pinching = true;

            // Save initial positions
            firstStart.set(firstTouch);
            secondStart.set(secondTouch);
        }

        // Compute distance only when pinching
        if (pinching) {
            // Resets the reference distance on every press while pinching, a third pointer's press
            // included, so the next ratio is measured from here.
            float currentDistance = firstTouch.dst(secondTouch);
            lastDistance = startDistance = currentDistance;
        }

        return true;
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        float fx = x;
        float fy = y;

        // Update the position of the dragged touch
        if (pointer == firstPointer) {
            firstTouch.set(fx, fy);
        } else if (pointer == secondPointer) {
            secondTouch.set(fx, fy);
        } else {
            // Drags from untracked pointers are passed on.
            return false;
        }

        if (pinching && listener != null) {
            float currentDistance = firstTouch.dst(secondTouch);

            // Coincident touches send nothing, and a zero last distance makes the ratio infinite
            // and is skipped too; lastDistance only moves when a ratio is sent.
            if (currentDistance != 0) {
                float factor = currentDistance / lastDistance;

                if (!Float.isInfinite(factor)) {
                    boolean accepted = listener.onPinch(factor);
                    lastDistance = currentDistance;
                    // The listener's answer becomes the event result.
                    return accepted;
                }
            }
        }

        return false;
    }

    public interface PinchListener {
        boolean onPinch(float ratio);
    }
}
