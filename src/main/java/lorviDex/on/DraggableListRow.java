/*
 * Draws one list row: a grip made of two short bars on the left and a checkbox label filling the
 * rest. The row never claims a drag itself; its touches go to the label, and the containing list
 * reads titleBounds to know how wide the grab area is. The label's value3 carries the row's index,
 * which the list rewrites after each reorder.
 */
package lorviDex.on;

import lorviDex.editor.ActivityNavigator;
import lorviDex.channel13.CheckBox;
import lorviDex.view2.Bounds;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

public final class DraggableListRow extends Component {
    final CheckBox label;
    final Bounds titleBounds = new Bounds();
    private final Bounds handleBounds = new Bounds();

    public DraggableListRow(ActivityNavigator context, String label, int id, ClickListener listener) {
        super(context);
        this.label = new CheckBox(context, label);
        this.label.clickListener = listener;
        this.label.value3 = id;
    }

    public final void setListener(IndexChangeListener listener) {
        label.setChangeListener(listener);
    }

    @Override
    public final void update() {
        label.update();
    }

    @Override
    public final void showOff() {
        // Example: for a row 500 wide the grip is 100 wide, unless rowHeight * 60 is smaller.
        float handleWidth = Math.min(Layout.rowHeight * 60, width * 0.2f);
        handleBounds.x = this.x;
        handleBounds.width = handleWidth;
        titleBounds.x = this.x;
        titleBounds.width = handleWidth;
        // The two bars span 20%–40% and 60%–80% of the row's height, both the width of the grip.
        titleBounds.y = this.y + this.height * 0.2f;
        titleBounds.height = height * 0.2f;
        handleBounds.y = this.y + this.height * 0.6f;
        handleBounds.height = titleBounds.height;

        // The label starts one spacing past the grip and takes the remaining width.
        label.onBounds(this.x + handleWidth + Layout.spacing, this.y, this.width - handleWidth - Layout.spacing, this.height);
    }

    @Override
    public final void moveTo(float dx, float dy) {}

    @Override
    public final void endDrag(float dx, float dy) {}

    /**
     * Never claims a press, leaving drags to the containing list.
     */
    @Override
    public final boolean hit(float screenX, float screenY, int pointer) {return false;}

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return label.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return label.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return label.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        // Both bars are drawn in the theme's primary colour, then the label.
        batch.setPackedColor(theme.normalState.primary.base);
        batch.drawRegion(region, titleBounds.x,  titleBounds.y, titleBounds.width, titleBounds.height);
        batch.drawRegion(region, handleBounds.x,  handleBounds.y, handleBounds.width, handleBounds.height);
        label.draw(batch, parentAlpha);
    }

    @Override
    public final void dispose() {}
}
