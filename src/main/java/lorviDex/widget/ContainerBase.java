/*
 * Holds an ordered list of child components and passes drawing, updating, reset, disposal and
 * touch events to each of them in list order. Its own bounds are forwarded to an optional target
 * view, created lazily by createTarget (null by default), and an unset preferred size is filled
 * from that target. Hovering keeps at most one focused child, chosen among visible children that
 * accept children. Session and format are read once from the navigator's context in the
 * constructor.
 */
package lorviDex.widget;

import lorviDex.geom.Extent;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LayoutFactory;
import lorviDex.mq.ScrollableView;
import lorviDex.session5.ConnectionSession;

import java.util.ArrayList;
import java.util.List;

public abstract class ContainerBase<T extends Component>
        extends Component {

    public final List<T> children = new ArrayList<>();
    public final ConnectionSession session;
    public final CopyFormat format;
    public ScrollableView target;
    /**
     * Child last given setFocused(true) by onHover; cleared when the pointer is over no eligible
     * child or the container is unfocused.
     */
    private T focusedChild;

    public ContainerBase(ActivityNavigator activityNavigator) {
        super(activityNavigator);
        // A zero position means no preferred size is set yet; getPreferredSize then copies
        // it from the target.
        position.width = 0f;
        position.height = 0f;
        session = activityNavigator.context.getSession();
        format = activityNavigator.context.scene;
    }

    @Override
    public Extent getPreferredSize() {
        // Once a nonzero size has been copied it is kept, so later changes to the target's size
        // are not read again.
        if (position.width == 0f && position.height == 0f) {
            ScrollableView current = getTarget();
            if (current == null) {
                // With no target the zero size is returned as it is.
                return position;
            }
            Extent edge = current.getPreferredSize();
            position.width = edge.width;
            position.height = edge.height;
        }

        return position;
    }

    protected final LayoutFactory createLayout() {
        // Layout type 1 when the host mode is 1 and type 2 for any other mode, sized to the
        // current laid-out width and height.
        int layoutType = navigator.host.mode != 1 ? 2 : 1;
        return new LayoutFactory(layoutType, width, height);
    }

    protected ScrollableView createTarget() {
        return null;
    }

    protected ScrollableView getTarget() {
        if (target == null) {
            // When createTarget returns null, as by default, this asks again on every call.
            target = createTarget();
        }
        return target;
    }

    public final void refreshTarget() {
        // Replaces the target even if one exists and pushes the current bounds to it at once.
        target = createTarget();
        showOff();
    }

    @Override
    public void showOff() {
        ScrollableView current = getTarget();
        if (current != null) {
            current.onBounds(x, y, width, height);
        }
    }

    public void addChild(T element) {
        children.add(element);
    }

    @Override
    public void dispose() {
        for (int i = 0, size = children.size(); i < size; i++) {
            children.get(i).dispose();
        }
    }

    @Override
    public void reset() {
        for (int i = 0, size = children.size(); i < size; i++) {
            children.get(i).reset();
        }
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float zoom) {
        if (!visible) return;
        // Children draw in list order, later ones after earlier ones; nothing is drawn while
        // hidden.
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(batch, zoom);
        }
    }

    @Override
    public void update() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).update();
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (!visible) return false;
        boolean hit = false;
        // Every child gets the press even after one accepts it, so overlapping children can all
        // start a drag; the result is true if any did.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).touchDown(x, y, pointer, button)) {
                hit = true;
            }
        }
        return hit;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (!visible) return false;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).touchUp(x, y, pointer, button);
        }
        // Reports the release as handled whenever visible, whatever the children returned.
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (!visible) return false;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).touchDragged(x, y, pointer);
        }
        return true;
    }

    @Override
    public boolean onHover(int mouseX, int mouseY) {
        for (int i = 0; i < children.size(); i++) {
            Component current = children.get(i);
            // The first visible child that accepts children and contains the point wins; focus
            // only moves when that child differs from the current one.
            if (current.acceptsChildren() && current.visible && current.containsPoint(mouseX, mouseY)) {
                if (focusedChild != current) {
                    if (focusedChild != null) {
                        focusedChild.setFocused(false);
                    }
                    focusedChild = (T) current;
                    current.setFocused(true);
                }
                current.onHover(mouseX, mouseY);
                return true;
            }
        }
        if (focusedChild != null) {
            focusedChild.setFocused(false);
            focusedChild = null;
        }
        // Reports the hover as handled even when no child matched.
        return true;
    }

    @Override
    public void setFocused(boolean b) {
        // Only unfocusing is passed down; setFocused(true) leaves the focused child as it is.
        if (focusedChild != null && !b) {
            focusedChild.setFocused(false);
            focusedChild = null;
        }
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
    public final boolean acceptsChildren() {
        return true;
    }
}
