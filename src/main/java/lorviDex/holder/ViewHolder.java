package lorviDex.holder;

import lorviDex.container.ContainerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.touch2.TapHandler;
import lorviDex.widget.Component;

/**
 * Holds one view at a fixed index; a tap on it is reported to the listener with that index.
 */
public class ViewHolder<T extends Component> extends ContainerBase<T> implements ClickListener {
    public ClickListener listener;
    public final int index;
    private final TapHandler tap = new TapHandler(this, this, null);

    public ViewHolder(ActivityNavigator navigator, T child, int index) {
        super(navigator, child);
        this.index = index;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return pressAt(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return dragTo(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return releaseAt(screenX, screenY, pointer);
    }

    @Override
    public boolean hit(float x, float y, int pointer) {
        tap.press();
        return true;
    }

    @Override
    public void moveTo(float x, float y) {
        tap.hitTest(x, y);
    }

    @Override
    public void endDrag(float x, float y) {
        tap.release();
    }

    @Override
    public void onClick(int i) {
        if (listener != null) listener.onClick(index);
    }
}
