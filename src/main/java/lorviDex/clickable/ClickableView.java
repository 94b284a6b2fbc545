package lorviDex.clickable;

import lorviDex.container.ContainerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.widget.Component;

/**
 * Wraps one child and reports a tap on it to the click listener with this view's id.
 */
public class ClickableView<T extends Component> extends ContainerBase<T> {
    public ClickListener clickListener;
    private final int id;

    public ClickableView(ActivityNavigator navigator, T child, int id) {
        super(navigator, child);
        this.id = id;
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
    public boolean hit(float localX, float localY, int button) {
        return true;
    }

    @Override
    public void endDrag(float localX, float localY) {
        if (clickListener != null && localX >= 0 && localY >= 0 && localX <= width && localY <= height)
            clickListener.onClick(id);
    }
}
