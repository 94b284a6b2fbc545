package lorviDex.channel13;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.widget.Component;

/**
 * Touch area over a header; a tap released inside it reports click 0 to the listener.
 */
public final class ScrollList extends Component {
    public ClickListener listener;

    public ScrollList(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
    }

    @Override
    public final boolean hit(float localX, float localY, int button) {
        return listener != null;
    }

    @Override
    public final void moveTo(float localX, float localY) {
    }

    @Override
    public final void endDrag(float localX, float localY) {
        // A release outside the area cancels the tap.
        if (localX >= 0 && localY >= 0 && localX <= width && localY <= height) {
            listener.onClick(0);
        }
    }

    @Override
    protected final void showOff() {
    }

    @Override
    public final void dispose() {
    }
}
