/*
 * Draws a rectangle over the control's bounds, filled with currentValue as a packed colour.
 */
package lorviDex.ui.ring;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.MutablePair;
import lorviDex.ui.range.RangeControl;

public final class RingRangeControl extends RangeControl {

    public RingRangeControl(ActivityNavigator navigator) {
        this(navigator, theme.successPair);
    }

    private RingRangeControl(ActivityNavigator navigator, MutablePair<Float> pair) {
        super(navigator);
        // The given pair is applied again after the base constructor has set the theme's success
        // pair.
        setRange(pair);
    }

    @Override
    public final void showOff() {
        // Bounds are copied from the control on each layout pass, and draw uses only this copy.
        bounds.x = this.x;
        bounds.y = this.y;
        bounds.width = width;
        bounds.height = height;
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float dt) {
        if (!visible)
            return;

        batch.setPackedColor(currentValue);
        batch.drawRegion(region, bounds.x, bounds.y, bounds.width, bounds.height);
    }
}
