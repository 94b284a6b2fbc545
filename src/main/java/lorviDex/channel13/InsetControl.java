/*
 * Check box with a disabled label that draws another component in its middle, at half the box's
 * width and height.
 */
package lorviDex.channel13;

import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;

public final class InsetControl extends CheckBox {
    private final Component wrapped;

    public InsetControl(ActivityNavigator navigator, int value, Component wrapped) {
        super(navigator, "");
        this.value3 = value;
        this.wrapped = wrapped;
        label.setEnabled(false);
    }

    @Override
    public final void showOff() {
        float halfw = width * 0.5F;
        float halfh = height * 0.5F;
        // Offsetting by a quarter of the size centres the inner box. With x 0 and width 40, halfw
        // is 20 and centerx is 10, so the component spans 10 to 30.
        float centerx = x + halfw * 0.5F;
        float centery = y + halfh * 0.5F;
        wrapped.onBounds(centerx, centery, halfw, halfh);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float fade) {
        super.draw(batch, fade);
        // The wrapped component is drawn over the check box.
        wrapped.draw(batch, fade);
    }
}
