package lorviDex.spacing;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * Empty filler that takes up room in a layout; with a linked component it is shown only while
 * that component is.
 */
public class Spacer
        extends Component {
    private final Component linked;

    public Spacer(ActivityNavigator navigator) {
        this(navigator, null);
    }

    public Spacer(ActivityNavigator navigator, Component linked) {
        super(navigator);
        this.linked = linked;
    }

    @Override
    public void update() {
        if (linked != null) {
            visible = linked.visible;
        }
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float zoom) {
    }

    @Override
    public boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public void moveTo(float x, float y) {
    }

    @Override
    public void endDrag(float x, float y) {
    }

    @Override
    protected void showOff() {
    }

    @Override
    public void dispose() {
    }
}
