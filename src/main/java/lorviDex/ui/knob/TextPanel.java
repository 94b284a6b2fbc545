package lorviDex.ui.knob;

import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;

public class TextPanel extends BarWidget {
    private final Caption label;

    /**
     * @param text text shown by the inner caption
     */
    public TextPanel(ActivityNavigator owner, @TargetMarker final String text) {
        super(owner);
        label = new Caption(owner, text);
    }

    @Override public final void dispose() {
        label.dispose();
        super.dispose();
    }

    /**
     * The radius is only valid after the base layout, so super.showOff must run first.
     */
    @Override public final void showOff() {
        super.showOff();
        float ls = radius * 2f;
        // The caption is a square of side twice the radius, centred on the widget centre.
        label.onBounds(centerX - radius, centerY - radius, ls, ls);
    }

    @Override public final void draw(final GroupedSpriteBatch batch, final float delta) {
        // Same background highlight as SizedWidget.drawRegionIfVisible, followed by the caption
        // instead of the boxes.
        if (!visible) return;
        if (dragging || active) {
            batch.setPackedColor(theme.highlightColor);
            batch.drawRegion(region, this.x, this.y, width, height);
        }
        label.draw(batch, delta);
    }

    /**
     * Passes the current angle on to the inner {@link Caption}.
     *
     * @param r normalised value
     */
    @Override protected final void applyValue(final float r) {
        super.applyValue(r);
        // The caption rotation receives the arc angle in degrees, not the normalised value.
        this.label.rotation = valueAngle;
    }
}
