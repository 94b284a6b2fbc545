/*
 * Draws a value as a single bar that pivots around a point and is rotated by valueAngle, with an
 * optional label band above or below it. showOff sizes the bar from the smaller of the width and
 * the height left after the label band. It then places the pivot from barOrigin or from direction,
 * builds the bar mesh and positions the output label. The input label is hidden, and the setters
 * marked TargetMarker adjust angles, text colour, inset and origin.
 */
package lorviDex.ui.knob;

import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.shape.MeshBuilder;
import lorviDex.geom.Extent;
import lorviDex.widget.ColorUtil;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public class BarWidget extends SizedWidget {
    /**
     * Fraction of the smaller dimension used for the bar length.
     */
    public float barLength = 1f;
    public float barColor = ColorUtil.packRgba(0, 0, 0, 255);
    public int direction = 0;// 0: etiqueta arriba, 1: etiqueta abajo, -1: sin espacio para etiqueta
    private float inset;
    private PolygonRegion indicator;
    private Extent barOrigin;

    public BarWidget(ActivityNavigator navigator)
    {
        super(navigator);
        // Only the output label is used; setScale likewise colours only that label.
        inputBox.setVisible(false);
    }

    @TargetMarker
    public final void setPosition(@TargetMarker float startAngle, @TargetMarker float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }


    @Override
    @TargetMarker
    public final void setScale(float a) {
        outputBox.setTextColor(a);
    }

    @TargetMarker
    public final void setInset(float a) {
        inset = a;
    }


    @TargetMarker
    public final void setBarOrigin(@TargetMarker float a, @TargetMarker float bt) {
        barOrigin = new Extent(a, bt);
    }

    @Override
    protected final float fractionHeight(float mn) {
        if (direction == -1) {
            // With direction -1 no room is kept for a label. Example: width 100, height 120,
            // padding 30, barLength 1 and mn 0.5 give min(100, 90) × 0.5 = 45 when a label band is
            // kept, and 50 without one.
            return Math.min(width, height) * barLength * mn;
        } else return Math.min(width, height - padding) * barLength * mn;
    }

    @Override
    public void showOff() {
        padding = Layout.labelAreaHeight;
        radius = fractionHeight(0.5f);

        // barOrigin gives the pivot as fractions of width and height and overrides direction.
        if (barOrigin != null) {
            centerX = this.x + width * barOrigin.width;
            centerY = this.y + height * barOrigin.height;
        } else {
            centerX = this.x + width * 0.5f;
            if (direction == 0) {
                // The pivot sits one radius above y for direction 0 and one radius below the top
                // for direction 1; direction -1 leaves centerY unchanged.
                centerY = this.y + radius;
            }

            if (direction == 1) {
                centerY = this.y + height - radius;
            }
        }

        // inset moves the bar's start away from the pivot by a fraction of radius.
        final float inOffset = inset * radius;
        MeshBuilder builder = new MeshBuilder(1);
        builder.addSegment(inOffset, 0f, radius, 0F,
                Math.max(radius * 0.031f, Layout.unit * 1.5f));
        indicator = builder.toMesh(region);


        if (direction == 0) {
            // The label band is padding tall, at the top for direction 0 and at the bottom for
            // direction 1; for -1 the label is not placed.
            outputBox.onBounds(this.x, this.y + height - padding, width, padding);
        } else if (direction == 1) {
            outputBox.onBounds(this.x, this.y, width, padding);
        }

    }

    @Override
    public void draw(GroupedSpriteBatch batch, float dt) {
        if (!visible) return;

        if (dragging || active) {
            batch.setPackedColor(theme.highlightColor);
            batch.drawRegion(region, this.x, this.y, width, height);
        }

        batch.setPackedColor(barColor);
        batch.drawRegionTransformed(indicator, centerX, centerY,
                0, 0f, 1f, 1f, 1f, 1f, valueAngle);
        super.draw(batch, dt);
    }
}
