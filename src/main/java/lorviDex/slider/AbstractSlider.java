/*
 * Base for two-dimensional slider widgets drawn over a grid track. A subclass turns its bound
 * properties into an origin fraction and a second parameter, then calls one of the build*Shape
 * methods; each method strokes a path across the track's inner area and places a knob and a handle
 * on it. Touch input starts in hit, which picks the knob or the handle and records a drag offset.
 * It continues in moveTo, which turns the pointer into track fractions and hands them to
 * applyValue or applyDrag, where subclasses write properties. showOff lays out the track and sets
 * hitRadius and the knob circle before rebuilding the path, so shapes use current insets.
 */
package lorviDex.slider;

import lorviDex.geom.Insets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.lists.ReorderListener;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.shape.BoundedStroker;
import lorviDex.shape.CircleBuilder;
import lorviDex.shape.PathStroker;
import lorviDex.touch2.TapHandler;
import lorviDex.widget.Component;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

public abstract class AbstractSlider extends Component implements ClickListener, ReorderListener {
    /**
     * Receives click events from onClick; it is set here or directly by SliderWrapper.
     */
    ClickListener listener;
    public final GridBackground track;
    /**
     * Id reported to listener on every click, in place of the id that onClick receives.
     */
    int clickId = 0;
    protected PolygonRegion shape;
    protected float lineWidth;
    protected float knobX;
    protected float knobY;
    protected float handleX;
    protected float handleY;
    /**
     * Radius of the knob circle. hit doubles it for the touch zone, and updateKnobPosition and
     * updateHandlePosition use it to hide markers that would reach past the top.
     */
    protected float hitRadius;
    /**
     * Offset from the press point to the grabbed marker's centre. It is added to every moveTo
     * position so the marker does not jump under the finger.
     */
    private float dragOffsetX;
    private float dragOffsetY;
    private boolean showKnob = false;
    private boolean showHandle = false;
    private PolygonRegion knobShape;
    private Property<Boolean> enabledProperty;
    private boolean disabled;
    public boolean knobHovered = false, handleHovered = false;
    private final ThemeListener themeListener = new ThemeListener();
    private final TapHandler dragHelper = new TapHandler(this, this, null);
    /**
     * Packed path colour; it starts as the enabled colour until bindEnabled applies the bound
     * value.
     */
    private float pathColor = theme.shadowColors.top.floatValue();

    public AbstractSlider(final ActivityNavigator activityNavigator, final int gridSize, boolean bars) {
        super(activityNavigator);
        // The bars variant adds value labels around the grid and reserves room for them in its
        // insets.
        if (bars) {
            track = new BarGridBackground(activityNavigator, gridSize);
        } else {
            track = new GridBackground(activityNavigator, gridSize);
        }
        lineWidth = 1.3F * Layout.unit;
    }

    public final void disable() {
        // Only affects shapes built after this call, since lineWidth is read when a path or the
        // knob circle is stroked; nothing in this class clears disabled again.
        lineWidth = 0.5f * Layout.unit;
        disabled = true;
    }

    @Override
    public final void onItemMoved(final int clickId) {
        this.clickId = clickId;
    }

    @Override
    public final void onSourceBound(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the current value at once so the path colour matches before any change event arrives.
     */
    protected final void bindEnabled(final Property<Boolean> enabledProperty) {
        // Detach from a previous property so that changes from an older binding no longer recolour
        // this slider.
        if (this.enabledProperty != null) {
            this.enabledProperty.removeListener(themeListener);
        }
        this.enabledProperty = enabledProperty;
        enabledProperty.addListener(themeListener);
        themeListener.applyHighlight(enabledProperty.getValue());
    }

    @Override
    public void dispose() {
        // Only the enabled binding is released here; subclasses remove their own property
        // listeners after calling this.
        final Property<Boolean> enabledProperty = this.enabledProperty;
        if (enabledProperty != null) {
            enabledProperty.removeListener(themeListener);
            this.enabledProperty = null;
        }
    }

    @Override
    public final void showOff() {
        // The track gets the same bounds as the slider, so its insets and inner size are in this
        // component's local space.
        track.onBounds(this.x, this.y, width, height);
        float size = 14 * Layout.unit;
        // Example: inner width 400 and Layout.unit 1 give min(20, 14) = 14.
        hitRadius = Math.min(track.innerWidth / 20, size);
        knobShape = CircleBuilder.buildCircle(hitRadius, lineWidth * 2.6F, 360, region);
        // Rebuilds the path now that the insets and hitRadius are current.
        onValueChanged();
    }

    /**
     * Strokes from the grid's bottom-right corner to the knob, then up by height times the grid
     * height, then to the top edge. Example on a 200 by 100 grid: origin 0.25 puts the knob at
     * left+50, bottom+75, and height 0.3 gives y2 = bottom+105. The stroked segment stops at the
     * top edge while the handle stays at y2.
     */
    protected final void buildFillShape(float origin, float height) {
        final BoundedStroker stroker = new BoundedStroker(lineWidth, Insets.of(track.leftInset, track.bottomInset, track.width, track.height));
        final float left = track.leftInset;
        final float bottom = track.bottomInset;
        final float gridHeight = track.innerHeight;
        final float gridWidth = track.innerWidth;
        final float x = left + toTrackX(origin);
        final float y = bottom + toTrackY(origin);
        stroker.moveTo(left + gridWidth, bottom);
        stroker.lineTo(x, y);
        updateKnobPosition(x, y);
        float y2 = y + gridHeight * height;
        updateHandlePosition(x, y2);
        stroker.lineTo(x, Math.min(bottom + gridHeight, y2));
        // The top segment runs to height times the grid width, but never past the knob's x.
        stroker.lineTo(Math.min(left + gridWidth * height, x), bottom + gridHeight);
        shape = stroker.toMesh(region);
    }

    /**
     * Strokes from the grid's top-left corner to the knob, then up to the handle point, clamped to
     * the top edge. It then goes down to the right edge, dropping by the remaining width right -
     * x, which gives a 45-degree last segment.
     */
    public final void buildStrokeShape(float origin, float height) {
        final PathStroker stroker = new BoundedStroker(lineWidth, Insets.of(track.leftInset, track.bottomInset, track.width, track.height));
        final float left = track.leftInset;
        final float bottom = track.bottomInset;
        final float gridHeight = track.innerHeight;
        final float gridWidth = track.innerWidth;
        final float x = left + toTrackX(origin);
        final float y = bottom + toTrackY(origin);
        stroker.moveTo(left, bottom + gridHeight);
        stroker.lineTo(x, y);
        updateKnobPosition(x, y);
        float y2 = y + gridHeight * height;
        final float right = left + gridWidth;
        final float yz = right - x;
        final float x2 = right - yz;
        stroker.lineTo(x2, Math.min(bottom + gridHeight, y2));
        updateHandlePosition(x2, y2);
        stroker.lineTo(right, y2 - yz);
        shape = stroker.toMesh(region);
    }

    protected final void buildArcShape(float origin, float curvature, float span) {
        final PathStroker stroker = new PathStroker(3, lineWidth);
        final float left = track.leftInset;
        final float bottom = track.bottomInset;
        final float gridHeight = track.innerHeight;
        final float gridWidth = track.innerWidth;
        final float x = left + toTrackX(origin);
        final float y = bottom + toTrackY(origin);
        updateKnobPosition(x, y);
        stroker.moveTo(left + gridWidth, bottom);
        // With span 0 the path bends at the knob. Otherwise it passes through two points on the
        // diagonal, span/4 either side of origin and clamped to 0..1; e.g. origin 0.5 and span 0.8
        // give 0.7, then 0.3.
        if (span == 0) {
            stroker.lineTo(x, y);
        } else {
            float d = 0.25f * span;
            float start = origin - d;
            float end = origin + d;
            if (start < 0) start = 0;
            if (end > 1) end = 1;
            stroker.lineTo(left + toTrackX(end), bottom + toTrackY(end));
            stroker.lineTo(left + toTrackX(start), bottom + toTrackY(start));
        }
        // x2 lies on the top edge between left and the knob: curvature 1 gives left, 2 gives the
        // midpoint, and larger values approach x.
        float x2 = x - (x - left) / curvature;
        float y2 = bottom + gridHeight;
        stroker.lineTo(x2, y2);
        // The handle sits one hitRadius below the top edge.
        updateHandlePosition(x2, y2 - hitRadius);
        shape = stroker.toMesh(region);
    }

    protected final void buildInvertedArcShape(float origin, float curvature, float span) {
        final PathStroker stroker = new PathStroker(span > 0 ? 13 : 3, lineWidth);
        final float left = track.leftInset;
        final float bottom = track.bottomInset;
        final float gridHeight = track.innerHeight;
        final float gridWidth = track.innerWidth;
        final float x = left + toTrackX(origin);
        final float y = bottom + toTrackY(origin);
        updateKnobPosition(x, y);
        stroker.moveTo(left, bottom + gridHeight);
        if (span == 0) {
            stroker.lineTo(x, y);
        } else {
            float d = 0.25f * span;
            float start = origin - d;
            float end = origin + d;
            if (start < 0) start = 0;
            if (end > 1) end = 1;
            stroker.lineTo(left + toTrackX(start), bottom + toTrackY(start));
            // The control point is offset from the knob by span on both axes. The curve ends at
            // the clamped end fraction's x, with y dropped by that x distance divided by
            // curvature.
            stroker.curveTo(
                    x + span,
                    y + span,
                    left + toTrackX(end),
                    y - (left + toTrackX(end) - x) / curvature
            );
        }
        float x2 = left + gridWidth;
        // y2 lies on the right edge between the knob's height and the bottom: curvature 1 gives
        // bottom, 2 gives halfway.
        float y2 = y - (y - bottom) / curvature;
        stroker.lineTo(x2, y2);
        updateHandlePosition(x2, y2);
        shape = stroker.toMesh(region);
    }

    /**
     * Maps a fraction 0..1 to an x offset from track.leftInset.
     */
    protected final float toTrackX(float v) {
        return track.innerWidth * v;
    }

    /**
     * Inverted: 0 maps to the top of the grid and 1 to the bottom. Using one fraction for both
     * axes puts every origin on the diagonal from top-left to bottom-right; e.g. 0.25 on a 200 by
     * 100 grid is (50, 75).
     */
    protected final float toTrackY(float v) {
        return track.innerHeight * (1 - v);
    }

    /**
     * Converts the vertical fraction y into the height property. 1 - y is mapped through the
     * origin's converter, and origin's value minus that level is floored at zero. The result is
     * then normalized by the height's converter and clamped to 0..1.
     */
    protected final void syncValue(
            Property<Float> origin,
            Property<Float> height,
            float y
    ) {
        final BaseConverter originConverter = origin.getConverter2();
        final BaseConverter heightConverter = height.getConverter2();
        final float minHeight = originConverter.toValue(1f - y);
        // Round-trips the stored value through a position and back, so the subtraction uses the
        // value as the converter maps it.
        final float originValue = originConverter.toValue(originConverter.toPosition(origin.getValue()));
        setValue(height, BaseConverter.clamp01(heightConverter.toNormalized(originValue - Math.min(originValue, minHeight))));
    }

    /**
     * Snaps the fraction and converts it to a raw value. The property is written only when that
     * value differs, with this slider as the origin, but onValueChanged runs every time so the
     * shape follows the drag.
     */
    protected final void setValue(final Property<Float> property, final float value) {
        final BaseConverter converter = property.getConverter2();
        final float normalizedValue = converter.toRaw(
                converter.snap(value)
        );
        if (normalizedValue != property.getValue()) {
            property.setValue(normalizedValue, this);
        }
        onValueChanged();
    }

    /**
     * Empty hook; subclasses rebuild their shape here from the bound properties.
     */
    protected void onValueChanged() {
    }

    /**
     * Draws only the grid; SliderWrapper calls it before draw, so the path is painted over the
     * grid.
     */
    public final void renderTrack(GroupedSpriteBatch batch, float parentAlpha) {
        track.draw(batch, parentAlpha);
    }

    @Override
    public final void draw(final GroupedSpriteBatch batch, float parentAlpha) {
        // shape stays null until a build method has run.
        if (shape == null) return;
        batch.setPackedColor(pathColor);
        batch.draw(shape, this.x, this.y);
        // A disabled slider shows its path but no knob or handle.
        if (disabled) return;
        if (showKnob) {
            batch.draw(knobShape, knobX, knobY);
        }
        if (showHandle) {
            batch.draw(knobShape, handleX, handleY);
        }
    }

    @Override
    public void onClick(int id) {
        final ClickListener listener = this.listener;
        if (listener != null) {
            listener.onClick(clickId);
        }
    }

    @Override
    public final boolean hit(final float x, final float y, final int pointer) {
        if(disabled) return false;
        dragHelper.press();
        final float x2 = x + this.x;
        final float y2 = y + this.y;
        // Square zone reaching twice the radius each way; e.g. hitRadius 14 accepts points within
        // 28 of the centre on both axes.
        final float r = this.hitRadius * 2;
        knobHovered = x2 <= knobX + r && x2 >= knobX - r && y2 <= knobY + r && y2 >= knobY - r;
        if (knobHovered) {
            setDragOffset(knobX, knobY, x2, y2);
            return true;
        }
        handleHovered = x2 <= handleX + r && x2 >= handleX - r && y2 <= handleY + r && y2 >= handleY - r;
        if (handleHovered) {
            setDragOffset(handleX, handleY, x2, y2);
        }
        return true;
    }

    private void setDragOffset(float referenceX, float referenceY, float x2, float y2) {
        dragOffsetX = referenceX - x2;
        dragOffsetY = referenceY - y2;
    }

    @Override
    public final void moveTo(final float x, final float y) {
        dragHelper.drag(x, y);
        // Adding the press offset turns the pointer position into the grabbed marker's position in
        // local coordinates.
        final float normalizedX = x + dragOffsetX;
        final float normalizedY = y + dragOffsetY;
        // Fractions of the grid are measured from the left and bottom insets and clamped to 0..1.
        // Example: leftInset 10, innerWidth 200 and normalizedX 110 give 0.5; 5 gives 0, and 300
        // gives 1.
        final float value = Math.min(1, Math.max(normalizedX - track.leftInset, 0) / track.innerWidth);
        final float height = Math.min(1, Math.max(normalizedY - track.bottomInset, 0) / track.innerHeight);
        // Knob drags change only the horizontal value; handle drags pass the height fraction and
        // the marker's absolute position.
        if (knobHovered) {
            applyValue(value);
            dragHelper.reset();
            return;
        }
        if (handleHovered) {
            applyDrag(
                    height,
                    this.x + normalizedX,
                    this.y + normalizedY
            );
            dragHelper.reset();
        }
    }

    @Override
    public final void endDrag(float x, float y) {
        knobHovered = false;
        handleHovered = false;
        dragHelper.release();
    }

    /**
     * Stores the absolute position and shows the knob only if the top of its circle, y plus
     * hitRadius, stays below the component's top edge.
     */
    protected final void updateKnobPosition(float x, float y) {
        knobX = this.x + x;
        showKnob = (knobY = this.y + y) + hitRadius < this.y + height;
    }

    protected final void updateHandlePosition(float x, float y) {
        handleX = this.x + x;
        showHandle = (handleY = this.y + y) + hitRadius < this.y + height;
    }

    /**
     * Receives the horizontal fraction 0..1 from a knob drag.
     */
    protected abstract void applyValue(float normalizedX);

    /**
     * Receives the vertical fraction 0..1 from a handle drag, plus the handle's absolute position.
     */
    protected abstract void applyDrag(float height, float x, float y);

    /**
     * Switches the path colour between the theme's enabled and disabled slider colors. A null value
     * would throw on unboxing.
     */
    final class ThemeListener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object oldValue, Object origin) {
            applyHighlight((Boolean) data);
        }

        public final void applyHighlight(Boolean bool) {
            // Only pathColor changes; the knob circles take the same colour, since draw sets it
            // once for the path and both markers.
            if (bool) pathColor = theme.shadowColors.top.floatValue();
            else pathColor = theme.shadowColors.right.floatValue();
        }
    }
}
