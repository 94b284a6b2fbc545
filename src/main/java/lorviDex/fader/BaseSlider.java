/*
 * Draws a fader through a FaderBase helper (thumbLayout) and, when hasTicks is set, an extra
 * marker rectangle (thumbBounds) placed by a LayoutStrategy. setVertical puts one strategy object
 * into both this slider and thumbLayout, so the marker and the helper always share an orientation.
 * showOff hands the widget bounds to thumbLayout and, once a source is bound, places the marker
 * and re-applies the normalized value. applyValue forwards each value change to thumbLayout, and
 * draw paints the helper, then the input and output boxes, then the marker on top.
 */
package lorviDex.fader;

import lorviDex.annotations3.TargetMarker;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Bounds;
import lorviDex.mn.Layout;
import lorviDex.palette2.TextColors;
import lorviDex.ui.knob.ValueWidget;

public class BaseSlider extends ValueWidget {

    static final class VerticalLayout extends FaderBase.VerticalLayout implements LayoutStrategy {

        /**
         * Marker spans the full slider width and is two UNITs tall, centered on offset + (1 -
         * value) * innerHeight, so value 1 lands at offset and value 0 one innerHeight further
         * along; e.g. value 0.25 with innerHeight 200 centers it at offset + 150.
         */
        @Override
        public final void placeThumb(Bounds thumb, float value, BaseSlider owner) {
            thumb.x = owner.x;
            thumb.width = owner.width;
            // 粗体滑块。
            float unit = owner.thumbLayout.innerHeight;
            thumb.y = (offset + (1 - value) * unit) - Layout.UNIT;
            thumb.height = Layout.UNIT * 2;
        }
    }

    static final class HorizontalLayout extends FaderBase.HorizontalLayout implements LayoutStrategy {

        /**
         * Marker is one UNIT wide, starts at offset + value * innerWidth, and copies its vertical
         * extent from thumbLayout's thumbRect, so the helper must be laid out first; e.g. value
         * 0.5 with innerWidth 300 starts it at offset + 150.
         */
        @Override
        public final void placeThumb(Bounds thumb, float value, BaseSlider owner) {
            thumb.y = owner.thumbLayout.thumbRect.y;
            thumb.height = owner.thumbLayout.thumbRect.height;
            final float width = owner.thumbLayout.innerWidth;
            float posX = offset + value * width;
            thumb.x = posX;
            thumb.width = Layout.UNIT;
        }
    }

    protected LayoutStrategy layout;
    protected FaderBase thumbLayout = new FaderBase(navigator, null);
    protected Bounds thumbBounds = new Bounds();

    protected TextColors<Float> model;
    public boolean hasTicks = false;

    public boolean enabled = true;

    public BaseSlider(ActivityNavigator navigator) {
        super(navigator);
        setVertical(false);

        setModel(theme.gradientStart);
    }

    /**
     * Passes the colors to thumbLayout as its range and keeps them, because draw reads model.third
     * for the marker color.
     */
    public void setModel(TextColors<Float> colors) {
        thumbLayout.setRange(colors);
        this.model = colors;
    }

    @TargetMarker
    public void setVertical(boolean vertical) {
        if(vertical) {
            layout = new VerticalLayout();
            thumbLayout.layout = layout;
            position.width = Layout.MATCH_PARENT;
            position.height = -1;
        } else {
            layout = new HorizontalLayout();
            thumbLayout.layout = layout;
            position.width = -1;
            position.height = Layout.BASE_HEIGHT * 0.72f;
        }
    }

    public final void resetTicks() {
        hasTicks = true;
        thumbLayout.centerAnchor();
    }

    @Override
    public final void setValueMapping(BaseConverter mapping) {
        super.setValueMapping(mapping);

        if(!enabled) {
            touchController.threshold = mapping.getStep() * 0.9f;
        }
    }

    @Override
    public final void applyValue(float normalized) {
        thumbLayout.setValue(normalized);
    }

    @Override
    public void showOff() {
        thumbLayout.onBounds(x, y, width, height);

        if(source != null) {
            updateThumb();
            setValue(normalizedValue);
        }
    }

    /**
     * Does nothing until a value mapping exists and the widget has nonzero width; the marker goes
     * to the mapping's default position, not to the current value.
     */
    protected final void updateThumb() {
        if(valueMapping == null || width == 0) {
            return;
        }
        float position = valueMapping.getDefaultPosition();
        layout.placeThumb(thumbBounds, position, this);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if(!visible) {
            return;
        }

        thumbLayout.draw(batch, parentAlpha);

        inputBox.draw(batch, parentAlpha);
        outputBox.draw(batch, parentAlpha);

        if(hasTicks) {
            batch.setPackedColor(model.third);
            batch.drawRegion(region, thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);
        }
    }

    @Override
    public final float currentRange() {
        return 0.8f;
    }

    interface LayoutStrategy extends FaderBase.Layout {
        void placeThumb(Bounds thumbRect, float fraction, BaseSlider owner);
    }

}
