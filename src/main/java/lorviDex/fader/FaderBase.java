/*
 * Draws a non-interactive bar: a bordered track filling the component and a thumb rectangle whose
 * geometry comes from a pluggable Layout. showOff sizes the track and has the Layout place the
 * thumb's fixed edge and cross-axis extent. setValue then has the Layout set the thumb's length
 * from the clamped value relative to the anchor, while updateDrag instead spans the thumb between
 * two values. The Layout writes straight into the fader's fields and keeps the offset from the
 * last fader it laid out.
 */
package lorviDex.fader;

import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Bounds;
import lorviDex.palette2.TextColors;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.widget.Component;

public final class FaderBase extends Component {
    Layout layout;
    protected float maxRange;
    protected float minRange;
    protected float innerWidth;
    protected float innerHeight;
    protected float value;
    /**
     * Normalized point the thumb grows from: 0 by default and 0.5 after centerAnchor, so values
     * below it give a negative length.
     */
    protected float anchor;
    protected Bounds thumbRect = new Bounds();
    protected Bounds trackRect = new Bounds();

    public FaderBase(ActivityNavigator nav, Layout faderLayout) {
        super(nav);
        this.layout = faderLayout;
        setRange(theme.gradientStart);
    }

    /**
     * minRange comes from the pair's second entry and maxRange from its first. draw uses both as
     * packed colors, maxRange for the border and minRange for the thumb.
     */
    public final void setRange(TextColors<Float> range) {
        this.minRange = range.second.floatValue();
        this.maxRange = range.first.floatValue();
    }

    public final void centerAnchor() {
        this.anchor = 0.5f;
    }

    public final void setValue(float value) {
        // The value is clamped to 0..1 before the layout turns it into a thumb length.
        this.value = BaseConverter.clamp01(value);
        this.layout.layoutThumb(this, this.value);
    }

    public final void updateDrag(float value, float position) {
        this.layout.layoutDragged(this, value, position);
    }

    @Override
    public final void showOff() {
        float borderWidth = lorviDex.mn.Layout.unit;
        this.trackRect.x = this.x;
        this.trackRect.width = this.width;
        this.trackRect.y = this.y;
        this.trackRect.height = this.height;
        // The margin is three units. layoutTrack places the thumb's fixed edge and cross-axis size
        // but not its length, which setValue then reapplies for the new size.
        this.layout.layoutTrack(this, borderWidth * 3.0f);
        setValue(this.value);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float alpha) {
        batch.setPackedColor(this.maxRange);
        drawBorder(batch, this.trackRect.x, this.trackRect.y, this.trackRect.width, this.trackRect.height, lorviDex.mn.Layout.unit);
        batch.setPackedColor(this.minRange);
        batch.drawRegion(region, this.thumbRect.x, this.thumbRect.y, this.thumbRect.width, this.thumbRect.height);
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {
    }

    @Override
    public final void endDrag(float x, float y) {
    }

    @Override
    public final void dispose() {
    }

    public static class VerticalLayout implements Layout {
        protected float offset;

        @Override
        public final void layoutTrack(FaderBase fader, float margin) {
            // The thumb is inset by the margin on both sides only when the fader is at least four
            // margins wide.
            float inset = fader.width < margin * 4.0f ? 0.0f : margin;
            this.offset = fader.y + margin;
            // Travel is the height less both margins and two border units.
            fader.innerHeight = (fader.height - (margin * 2.0f)) - (lorviDex.mn.Layout.unit * 2.0f);
            fader.thumbRect.x = fader.trackRect.x + inset;
            // The thumb's fixed edge sits at the anchor. Value 1 maps to offset and value 0 to
            // offset + innerHeight.
            fader.thumbRect.y = this.offset + ((1.0f - fader.anchor) * fader.innerHeight);
            fader.thumbRect.width = fader.trackRect.width - (2.0f * inset);
        }

        @Override
        public final void layoutThumb(FaderBase fader, float value) {
            // Height is negative for values above the anchor, so the rectangle extends from the
            // anchor toward offset. Example: innerHeight 100, anchor 0 and value 0.3 give thumb y
            // offset+100 and height -30, covering offset+70 to offset+100.
            fader.thumbRect.height = (value - fader.anchor) * (-fader.innerHeight);
        }

        @Override
        public final void layoutDragged(FaderBase fader, float value, float position) {
            // Both edges move here: the thumb starts at value and spans to position. Example:
            // value 0.2, position 0.6 and innerHeight 100 give y offset+80 and height -40.
            fader.thumbRect.y = this.offset + ((1.0f - value) * fader.innerHeight);
            fader.thumbRect.height = (position - value) * (-fader.innerHeight);
        }

        @Override
        public final float getOffset() {
            return this.offset;
        }
    }

    public static class HorizontalLayout implements Layout {
        protected float offset;

        @Override
        public final void layoutTrack(FaderBase fader, float margin) {
            fader.innerWidth = fader.width - (2.0f * margin);
            this.offset = fader.x + margin;
            // The thumb drops its inset once twice the margin exceeds 60% of the height.
            float inset = ((double) (margin * 2.0f)) > ((double) fader.height) * 0.6d ? 0.0f : margin;
            fader.thumbRect.x = this.offset + (fader.anchor * fader.innerWidth);
            fader.thumbRect.y = fader.trackRect.y + inset;
            fader.thumbRect.height = fader.trackRect.height - (2.0f * inset);
        }

        @Override
        public final void layoutThumb(FaderBase fader, float value) {
            // Width is negative below the anchor. Example: after centerAnchor, innerWidth 200 and
            // value 0.25 start the thumb at offset+100 with width -50, reaching offset+50.
            fader.thumbRect.width = (value - fader.anchor) * fader.innerWidth;
        }

        @Override
        public final void layoutDragged(FaderBase fader, float value, float position) {
            fader.thumbRect.x = this.offset + (fader.innerWidth * value);
            fader.thumbRect.width = (position - value) * fader.innerWidth;
        }

        @Override
        public final float getOffset() {
            return this.offset;
        }
    }

    public interface Layout {
        /**
         * Returns the start of the travel computed by the last layoutTrack.
         */
        float getOffset();

        void layoutTrack(FaderBase fader, float margin);

        void layoutDragged(FaderBase fader, float value, float position);

        void layoutThumb(FaderBase fader, float value);
    }
}
