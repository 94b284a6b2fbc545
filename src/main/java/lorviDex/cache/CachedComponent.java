package lorviDex.cache;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderState;
import lorviDex.widget.Component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wraps a view so that it is drawn through the cache: input and bounds pass to the view, and the
 * cache listener hears of every draw.
 */
public final class CachedComponent extends Component {
    public final TextureRegion cacheRegion;
    public final Component view;

    public CachedComponent(TextureRegion region, Component view) {
        super(view.navigator);
        this.cacheRegion = region;
        this.view = view;
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float zoom) {
        CacheListener listener = RenderState.cacheListener;
        if (listener != null) listener.onCached(this);
        view.draw(batch, zoom);
    }

    @Override
    public void update() {
        view.update();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointerId, int button) {
        return view.touchDown(screenX, screenY, pointerId, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointerId, int button) {
        return view.touchUp(screenX, screenY, pointerId, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointerId) {
        return view.touchDragged(screenX, screenY, pointerId);
    }

    @Override
    public boolean onHover(int mouseX, int mouseY) {
        return view.onHover(mouseX, mouseY);
    }

    @Override
    public void reset() {
        view.reset();
    }

    @Override
    public void dispose() {
        view.dispose();
    }

    @Override
    public boolean hit(float localX, float localY, int button) {
        return false;
    }

    @Override
    public void moveTo(float localX, float localY) {
    }

    @Override
    public void endDrag(float localX, float localY) {
    }

    @Override
    protected void showOff() {
        view.onBounds(x, y, width, height);
    }
}
