package lorviDex.cell;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widget.Component;

/**
 * Empty cell that only takes up room in a grid.
 */
public final class PlaceholderCell extends Component {
    public PlaceholderCell(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
    }

    @Override
    protected void showOff() {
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
    public void dispose() {
    }
}
