package lorviDex.ui.knob;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.radial.RadialMenu;
import lorviDex.palette2.DualTone;

/**
 * Base for round value widgets. Places an input box above and an output box below a centre point
 * and can show a {@link RadialMenu} around that centre.
 */
public abstract class SizedWidget extends ValueWidget {
    private float gap;
    protected float radius;
    /** Start angle of the value arc, in degrees. */
    protected float startAngle = 136f;
    /** Sweep of the value arc, in degrees. */
    protected float sweepAngle = 270f;
    /** Centre of the widget, computed by {@link #showOff()}. */
    protected float centerX, centerY;
    /** Angle for the current value, in degrees; set by {@link #applyValue(float)}. */
    protected float valueAngle;
    protected float padding;
    protected RadialMenu overlay;
    protected DualTone<Float> dataBinding;

    public SizedWidget(ActivityNavigator owner) {
        super(owner);
        position.width = Layout.knobMinSize;
        position.height = Layout.knobMaxSize;
        this.dataBinding = theme.textColors;
    }

    /**
     * Also forwards {@code delta} to the overlay, if one is attached.
     *
     * @param delta value passed on to the overlay labels
     */
    @Override
    public void setScale(float delta) {
        super.setScale(delta);
        if (overlay != null) overlay.update(delta);
    }

    /**
     * Attaches a {@link RadialMenu} drawn around the centre of this widget.
     *
     * @param overlay overlay to display, or {@code null} for none
     */
    public final void setOverlay(RadialMenu overlay) {
        this.overlay = overlay;
    }

    public final void setRange(float min, float max) {
        position.width = min;
        position.height = max;
    }

    /**
     * Stores {@code converter} and, when an overlay is attached, rebuilds its labels from it.
     *
     * @param converter converter describing the user-visible value range
     */
    @Override public final void setValueMapping(BaseConverter converter) {
        super.setValueMapping(converter);
        if (overlay != null) {
            overlay.attach(converter);
            // The overlay labels were just rebuilt and still carry no colour, so they take the
            // input box colour here.
            overlay.update(inputBox.getTextColor());
        }
    }

    /**
     * Recomputes the centre, padding and radius and places the input and output boxes.
     * With an overlay the centre moves down by a gap and the overlay gets half of the available
     * size as its radius.
     */
    @Override public void showOff() {
        centerX = this.x + width * 0.5f;
        centerY = this.y + height * 0.5f;
        padding = height * 0.1f;
        float maxRadius = 0;
        // Reset before any fractionHeight call so a widget that lost its overlay does not keep the
        // old gap.
        gap = 0f;
        if (overlay != null) {
            // The gap must be set before fractionHeight below, which subtracts it from the usable
            // height.
            gap = height * 0.05f;
            centerY += gap;
            maxRadius = fractionHeight(0.5f);
            overlay.setGeometry(region, centerX, centerY, maxRadius);
            radius = fractionHeight(overlay.getAlpha());
        } else {
            radius = fractionHeight(0.4f);
        }

        // The bottom margin is half of what is left below the centre after the larger of ring
        // radius and knob radius and one padding band. Example: height 100, no overlay, width
        // 200: padding 10, radius 32, margin (100-50-32-10)/2 = 4.
        float margin = (height - (centerY - this.y) - Math.max(maxRadius, radius) - padding) * 0.5f;
        inputBox.onBounds(this.x, this.y, width, padding);
        // The output box sits one margin above the bottom edge, the input box flush with the top;
        // both are one padding band tall.
        outputBox.onBounds(this.x, this.y + height - margin - padding, width, padding);
    }

    /**
     * Returns {@code fraction * min(width, height - 2 * padding - gap)}.
     *
     * @param fraction fraction of the available size
     * @return the resulting dimension, in pixels
     */
    protected float fractionHeight(final float fraction) {
        // Example: width 200, height 100, padding 10, gap 5: min(200, 75) * 0.5 = 37.5.
        return Math.min(width, height - padding * 2f - gap) * fraction;
    }

    /**
     * Draws the highlighted background while the widget is dragged or active.
     *
     * @param batch sprite batch
     *
     * @return {@code false} if the widget is invisible (in which case nothing was drawn),
     *         {@code true} otherwise
     */
    protected final boolean beginDraw(final GroupedSpriteBatch batch) {
        if (!visible) return false;
        if (dragging || active) {
            batch.setPackedColor(theme.highlightColor);
            batch.drawRegion(region, this.x, this.y, width, height);
        }
        return true;
    }

    /**
     * Renders the input and output boxes and, when present, the {@link RadialMenu} overlay.
     *
     * @param batch sprite batch
     * @param delta value passed on to the boxes
     */
    @Override public void draw(final GroupedSpriteBatch batch, final float delta) {
        inputBox.draw(batch, delta);
        outputBox.draw(batch, delta);
        if (overlay != null) overlay.draw(batch);
    }

    /**
     * Sets the current angle to {@code startAngle + r * sweepAngle}.
     *
     * @param r normalised value
     */
    @Override protected void applyValue(float r) {
        // With the defaults r = 0 gives 136 and r = 1 gives 406, one full 270 degree sweep.
        valueAngle = startAngle + r * sweepAngle;
    }

    @Override
    protected final float currentRange() {
        return .09f;
    }
}
