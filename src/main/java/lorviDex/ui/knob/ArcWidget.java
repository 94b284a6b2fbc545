/*
 * Draws a value knob as a 270-degree arc made of a track, a fill arc whose sweep grows with the
 * normalized value, and a thumb line rotated by valueAngle. showOff rebuilds the track and thumb
 * meshes from the current centre and radius, then refreshes the fill. applyValue rebuilds the fill
 * each time the value changes.
 */
package lorviDex.ui.knob;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.shape.CircleBuilder;
import lorviDex.shape.EmptyMesh;
import lorviDex.shape.MeshBuilder;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

// Knob en arco de 270° con relleno proporcional al valor
public final class ArcWidget extends SizedWidget
{
    private float trackWidth;
    private PolygonRegion trackImage = EmptyMesh.empty(region);
    private PolygonRegion fillImage = EmptyMesh.empty(region);
    private PolygonRegion thumbImage = EmptyMesh.empty(region);

    public ArcWidget(ActivityNavigator navigator)
    {
        super(navigator);
    }

    @Override
    public final void showOff() {
        super.showOff();
        // Track thickness scales with the layout unit; the fill uses 90% of it.
        trackWidth = Layout.unit * 7f;
        trackImage = CircleBuilder.buildArc(centerX, centerY, radius, trackWidth, 135, 270f, region, 4);
        MeshBuilder builder = new MeshBuilder(1);
        builder.addSegment(0f, 0F, radius-trackWidth, 0F, Math.max(radius * 0.031f, Layout.unit * 1.5f));
        thumbImage = builder.toMesh(region);
        // Without a source the fill starts at position 0; otherwise the bound value is reapplied
        // so the fill matches it after a layout pass.
        if (null == source)
            applyValue(0f);
        else{
            onValueChanged(source.getValue(), null);
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float delta) {
        if (!visible) return;

        // The highlight background appears while dragging or focused.
        if (dragging || active){
            batch.setPackedColor(theme.highlightColor);
            batch.drawRegion(region, this.x, this.y, width, height);
        }

        batch.setPackedColor(dataBinding.primary.floatValue());
        batch.draw(trackImage,0,0);

        batch.setPackedColor(dataBinding.secondary.floatValue());
        batch.draw(fillImage, 0f, 0f);

        batch.drawRegionTransformed(thumbImage, centerX, centerY,
                0, 0f, 1f, 1f, 1f, 1f, valueAngle);
        super.draw(batch, delta);
    }

    @Override
    protected final void applyValue(float normalized) {
        super.applyValue(normalized);
        float w = trackWidth*0.9f;
       fillImage = CircleBuilder.buildArc(centerX, centerY, radius*0.98f, w,
               136, normalized * 270f-2, region, 4);
    }
}
