/*
 * Vertical fader drawn directly rather than through FaderBase: a track, seven tick bars, a knob
 * image and a value label. It follows a float Property through dataChanged, mapping raw values to
 * a clamped 0..1 position with a converter, and writes back while the knob is dragged. showOff
 * computes every rectangle from the widget size and must run before draw. Touches start a drag in
 * hit, moveTo applies vertical movement in converter-sized steps, and endDrag or onValue end it.
 */
package lorviDex.fader;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mo.Color;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.EqHelper;
import lorviDex.view2.Bounds;
import lorviDex.label.EditableLabel;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.mn.ValueListener;
import lorviDex.palette2.TriColor;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.touch2.DoubleTapTimer;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

public final class ValueSlider extends Component implements ChangeListener, ValueListener {
    public Property<Float> valueSource;
    public BaseConverter mapper;
    private float normalizedValue;

    /**
     * Tick i sits at stepFractions[i], sixths from 1 down to 0; only the middle tick, at 0.5, is
     * drawn in the active color.
     */
    private static final boolean[] accentSteps = {false, false, false, true, false, false, false};
    private static final float[] stepFractions = {
            1.0f, 0.8333333f, 0.6666667f, 0.5f,
            0.33333334f, 0.16666667f, 0.0f
    };

    private final EditableLabel valueLabel = new EditableLabel(navigator, "");

    private float trackLength;
    private float trackStart;
    private float labelX, labelWidth;

    private float[] tickY = new float[accentSteps.length];
    private Bounds trackBounds  = new Bounds();

    public boolean dragging;
    private float dragScale = 1f;
    private float lastDragY = -1;

    public final Label nameLabel = new Label(navigator, "", 0, 3);
    private Bounds thumbBounds = new Bounds();
    private float backgroundColor = ColorUtil.toFloatColor(Color.ofRgb(0, 0, 0));
    private float normalColor, activeColor, dragColor;

    private final DoubleTapTimer touchHandler = new DoubleTapTimer(this);

    @Override
    public final void dataChanged(Object value, Object sender, Object extra) {
        updateFromValue((Float) value, sender);
    }

    public ValueSlider(ActivityNavigator navigator) {
        super(navigator);

        valueLabel.pendingText = "-10.0";

        position.width = Layout.MATCH_PARENT;

        TriColor c = theme.trackColors;
        normalColor = (Float) c.first;
        activeColor = (Float) c.second;
        dragColor = (Float) c.third;

    }

    @Override
    public final void dispose() {
        if(valueSource != null) {
            valueSource.removeListener(this);
            valueSource = null;
            mapper = null;
        }
    }

    /**
     * Ignores values while dragging or sent by this slider itself, so its own writes in moveTo do
     * not echo back; mapper must be set.
     */
    public final void updateFromValue(Float value, Object sender) {
        if (!dragging && sender != this) {
            float position = mapper.toPosition(value);
            updateValue(position);
        }
    }

    /**
     * Value 1 puts the knob's center at trackStart and value 0 at trackStart + trackLength; e.g.
     * trackLength 200 and value 0.25 center it 150 past trackStart.
     */
    private void updateValue(float position) {
        normalizedValue = BaseConverter.clamp01(position);
        thumbBounds.y = trackStart + trackLength * (1 - normalizedValue) - thumbBounds.height / 2;

        if (mapper != null) {
            String text = mapper.formatWithUnit(normalizedValue);
            valueLabel.setText(text);
        }
    }

    /**
     * Sizes come from miniHeight = min(0.3 * height, width): for 100 by 400 it is 100, giving a
     * knob 89 by about 150 and a track about 250 long whose ends match the knob center at values 1
     * and 0.
     */
    @Override
    public final void showOff() {
        // 值滑块比较细
        float miniHeight = Math.min(0.3f, width / height) * height;

        float labelSize = miniHeight * 0.6f;

        float faderPosition = width * 0.53f;

        float w = miniHeight * 0.9f;
        thumbBounds.x = Math.round(x + faderPosition - miniHeight * 0.45f);
        thumbBounds.width = w-1;
        thumbBounds.height = w * 1.667f;

        trackLength = height - thumbBounds.height;
        trackStart = y + thumbBounds.height * 0.5f;

        float div = w * 0.1f;
        trackBounds.x = x + faderPosition - div * 0.5f;
        trackBounds.y = trackStart;
        trackBounds.width = div;
        trackBounds.height = trackLength;

        // Tick marks are only laid out once a mapper is set.
        if (mapper != null) {
            labelX = x + faderPosition - labelSize * 0.5f;
            labelWidth = labelSize;
            final float unit = trackLength;
            for (int i = 0; i < accentSteps.length; i++) {
                tickY[i] = unit * (1 - stepFractions[i]) + trackStart;
            }
        }

        float botLabelHeight = height * 0.03f;
        valueLabel.onBounds(x, y, width, botLabelHeight);
        float baseline = valueLabel.baseline;
        nameLabel.onBounds(x, y + height - baseline, width, baseline);

        // Without a source the knob parks at position 0; with one it is refreshed from the current
        // value, which needs mapper.
        if(valueSource != null) {
            updateFromValue(valueSource.getValue(), null);
        } else {
            updateValue(0);
        }

    }


    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if(!visible) {
            return;
        }

        valueLabel.draw(batch, parentAlpha);
        nameLabel.draw(batch, parentAlpha);

        // 背景
        batch.setPackedColor(backgroundColor); batch.drawRegion(region, trackBounds.x, trackBounds.y,trackBounds.width ,trackBounds.height);
        // 色标
        for (int i = 0; i < tickY.length; i++) {
            batch.setPackedColor(accentSteps[i] ? activeColor : normalColor);
            batch.drawRegion(region, labelX, tickY[i], labelWidth, Layout.UNIT);
        }

        // 滑块旋钮
        batch.setPackedColor(activeColor);
        batch.drawRegion(navigator.host.getAssets().faderKnob, thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height);

        if(dragging) {
            batch.setPackedColor(dragColor);
            batch.drawRegion(region, x, y, width, height);
        }
    }


    /**
     * With dragScale at 1, only a touch inside the knob starts a drag; the touch point is shifted
     * by the widget origin for the test. Clearing lastDragY makes moveTo take its first point as
     * the reference.
     */
    @Override
    public final boolean hit(float x, float y, int pointer) {
        if (dragScale == 1 && !thumbBounds.contains(this.x + x, this.y + y)) {
            return false;
        }

        touchHandler.isDoubleTap();
        lastDragY = -1;
        dragging = true;
        return true;
    }


    /**
     * Movement is measured in track lengths from the last applied point and ignored until it
     * reaches mapper.step, so small moves add up. E.g. trackLength 200 and a 10-unit move toward
     * smaller y give delta 0.05, raising the value; the snapped result is written back as a raw
     * value with this slider as sender.
     */
    @Override
    public final void moveTo(float x, float y) {
        if(mapper == null) { return; }
        if(this.lastDragY == -1) {
            this.lastDragY = y;
        }
        float delta = (this.lastDragY - y) / trackLength;
        delta *= dragScale;

        if(Math.abs(delta) >= mapper.step) {
            touchHandler.reset();

            this.lastDragY = y;
            float actualPosition = normalizedValue + delta;
            actualPosition = mapper.snap(actualPosition);
            updateValue(actualPosition);

            if(valueSource != null) {
                float raw = mapper.toRaw(normalizedValue);
                valueSource.setValue(raw, this);
            }
        }
    }

    /**
     * confirmTap lets the timer decide on a double tap; moveTo resets the timer once the knob has
     * actually moved.
     */
    @Override
    public final void endDrag(float x, float y) {
        touchHandler.confirmTap();
        dragging = false;
    }

    @Override
    public final void onValue(int value) {
        dragging = false;
        if(valueSource == null) { return; }
        EqHelper.refreshParam(valueSource);
    }
}
