package lorviDex.container;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * Empty view that draws nothing and takes no input.
 */
public class BlankView extends Component {
    public BlankView(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
    }

    @Override
    public boolean hit(float x, float y, int button) {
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
