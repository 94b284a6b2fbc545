/*
 * Component that draws an outline while lit and passes taps on to a click listener. setFocused
 * sets the lit flag that draw reads. hit, moveTo and endDrag feed press, drag and release into a
 * TapHandler. onClick forwards the received id to clickListener when one is set.
 */
package lorviDex.channel13;

import lorviDex.touch2.TapHandler;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class LedIndicator extends Component implements ClickListener {
    public ClickListener clickListener;
    private final TapHandler gestureDetector = new TapHandler(this, this, null);
    private boolean lit = false;
    /**
     * The packed colour is read from the theme once at construction, so later theme changes do not
     * affect it.
     */
    private float onLevel = theme.normalState.secondary.base;

    public LedIndicator(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public final void setFocused(boolean up) {
        // Only the flag changes. The new look appears on the next draw.
        lit = up;
    }

    @Override
    public final void showOff() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float fade) {
        if (!visible) {
            return;
        }
        // When unlit, nothing is drawn at all, not even a background.
        if (lit) {
            batch.setPackedColor(onLevel);
            drawBorder(batch, x, y, width, height, Layout.margin);
        }
    }

    @Override
    public final boolean acceptsChildren() {
        return true;
    }

    @Override
    public final boolean hit(float touchX, float touchY, int finger) {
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

    @Override // ClickListener
    public final void onClick(int controlId) {
        // The field is copied to a local before the null check, and the id is forwarded unchanged.
        ClickListener listener = clickListener;
        if (listener != null) {
            listener.onClick(controlId);
        }
    }
}
