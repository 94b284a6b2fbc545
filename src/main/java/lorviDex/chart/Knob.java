package lorviDex.chart;

import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.batch.RenderState;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gauge.Gauge;
import lorviDex.geom.Extent;
import lorviDex.shape.MeshBuilder;
import lorviDex.signal.MathUtils;
import lorviDex.mn.Layout;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

/** Draws a needle whose angle follows a gauge value through a curve. */
public final class Knob extends Component {
  /*   PROPERTIES   */
  public Gauge settings;
  /**
   * Keys and values are indexed together, so both arrays must have the same length and at least
   * one entry whenever a signal is set.
   */
  public CurveTable curve;

  /** Height of the clipping line, as a fraction of the component height. */
  public float scale;
  /** Scale of the needle radius. */
  public float zoom = 1f;

  /*   STATE   */
  private float color = ColorUtil.packRgba(0, 0, 0, 255);
  /**
   * Rebuilt on every applyAngle call.
   */
  private PolygonRegion sprite;
  private float angle;

  /*   GEOMETRY   */
  /** Position of the pivot, as a fraction of the bounds. */
  private Extent origin = new Extent(0, 0);
  private float drawX, drawY, radius;

  /*   TEMP   */
  private final Extent scratch = new Extent(0, 0);
  private final MeshBuilder arc = new MeshBuilder(1);

  public Knob(ActivityNavigator host) {
    super(host);
  }

  @Override public final void dispose() {
    settings = null;
  }

  /*   SETTINGS   */


  @Override public final boolean hit(float x, float y, int button) { return false; }
  @Override public final void moveTo(float absoluteX, float absoluteY) {}
  @Override public final void endDrag(float absoluteX, float absoluteY) {}

  @TargetMarker public final void setColor(String r) {
    color = ColorUtil.parseColor(r);
  }

  /** Moves the pivot to the horizontal centre, at full height. */
  @TargetMarker public final void resetOrigin() {
    origin = new Extent(.5f, 1);
  }

  /*   RENDERING   */

  @Override public final void showOff() {
    // The needle radius is half the smaller side times zoom; for example, 200 by 100 with zoom 1
    // gives 50.
    radius = Math.min(width, height) * zoom * .5f;
    drawX = x + width * origin.width;
    drawY = y + height * origin.height;
    // Without a signal, draw never recomputes the angle, so the stored angle is reapplied here to
    // follow the new radius.
    if (settings == null) applyAngle(angle);
  }

  @Override public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
    if (!visible) return;
    boolean blendSet = RenderState.enabled;

    // value-to-angle
    Gauge signal = this.settings;
    if (signal != null) {
      // Find curve segment
      float gx = signal.value;
      CurveTable curve = this.curve;
      int i = 0;
      // Stops at the first segment that contains the value or starts above it. If none does, i
      // ends at keys.length and is pulled back to the last segment below.
      for (; i < curve.keys.length; i++) {
        PiecewiseConverter.Segment segment = curve.keys[i];
        if (gx < segment.start || segment.contains(gx)) break;
      }
      int segIndex = Math.min(curve.keys.length - 1, i);

      // Localize range then interpolate from value table
      PiecewiseConverter.Segment keyRange = curve.keys[segIndex];
      // Clamping pins values outside a segment to its ends. For example, keys 0..10 mapped to
      // 0..90 degrees give 45 for a value of 5, and 90 for a value of 12.
      float t = BaseConverter.clamp01((gx - keyRange.start) / (keyRange.end - keyRange.start));
      PiecewiseConverter.Segment valueRange = curve.values[segIndex];
      applyAngle(valueRange.start + (valueRange.end - valueRange.start) * t);
    }

    batch.setPackedColor(color);
    batch.draw(sprite, drawX, drawY);
  }

  private void applyAngle(float resultAngle) {
    angle = resultAngle;
    // ray from origin to arc point
    double rad = resultAngle * 0.017453292519943295;
    float sx = (float) (radius * Math.cos(rad));
    float sy = (float) (radius * Math.sin(rad));

    // clip the ray at the horizontal line at height 'hard'
    float hard = height * scale;
    // The ray runs from the arc point back to the pivot. It is tested against a clip line spanning
    // -radius to radius at height hard.
    Extent hit = MathUtils.segmentIntersection(sx, sy, 0, 0, -radius, hard, radius, hard, scratch);

    float thick = Layout.lineWidth * 1.5f;
    // When the ray crosses the clip line, only the part from the arc point to the crossing is
    // drawn. Otherwise the whole ray down to the pivot is drawn.
    if (hit != null)
      arc.addSegment(sx, sy, hit.width, hit.height, thick);
    else
      arc.addSegment(sx, sy, 0, 0, thick);

    // The mesh is rebuilt from the builder on every call, and the builder is emptied for the next.
    sprite = arc.toMesh(region);
    arc.count = 0;
  }

  /*   DATA   */

  /** Maps gauge value ranges to angle ranges. */
  public static final class CurveTable {
    /** The table keys, x, the gauge value. */
    final PiecewiseConverter.Segment[] keys;
    /** The table values, y, degrees. */
    final PiecewiseConverter.Segment[] values;
    public CurveTable(PiecewiseConverter.Segment[] keys, PiecewiseConverter.Segment[] values) {
      this.keys = keys;
      this.values = values;
    }
  }
}
