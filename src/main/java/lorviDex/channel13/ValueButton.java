/*
 * Tappable labelled check box that reports a fixed integer, value4, to its click listener. Touches
 * reach a TapHandler through hit, moveTo and endDrag, and update resets that handler each time it
 * is called.
 */
package lorviDex.channel13;

import lorviDex.annotations3.TargetMarker;
import lorviDex.touch2.TapHandler;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.StylePair;
import lorviDex.mn.ClickListener;

public class ValueButton extends CheckableLabel implements ClickListener {
    public ClickListener clickListener;
    private final TapHandler gestureDetector = new TapHandler(this, this, null);
    public int value4;

    public ValueButton(ActivityNavigator navigator, @TargetMarker String text, @TargetMarker int value) {
        super(navigator, text);
        value4 = value;
    }

    public ValueButton(ActivityNavigator navigator, String text, StylePair<Float> skin, ControlFactory factory) {
        super(navigator, text, skin, factory);
        // Buttons built with a skin and factory report 0 until value4 is assigned.
        value4 = 0;
    }

    @Override
    public boolean hit(float touchX, float touchY, int finger) {
        // Every touch is claimed, wherever it lands.
        gestureDetector.press();
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        gestureDetector.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        gestureDetector.release();
    }

    @Override
    public final void update() {
        gestureDetector.reset();
    }

    @Override // ClickListener
    public void onClick(int finger) {
        ClickListener listener = clickListener;
        if (listener != null) {
            // Sends the stored value instead of the finger it receives.
            listener.onClick(value4);
        }
    }
}
