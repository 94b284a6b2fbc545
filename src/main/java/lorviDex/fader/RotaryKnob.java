/*
 * Draws and drives a vertical fader: a dark track with tick marks from the converter's options, a
 * textured knob that slides along it, a value label, a title, and tap zones at each end. bindValue
 * attaches a Float property and its BaseConverter. Property changes move the knob through
 * onValueChanged, while drags and taps move it through applyDelta, which writes the new raw value
 * back tagged with this knob as source so the echo is ignored. Positions are normalized 0..1, with
 * 1 at trackTop and 0 at the far end of the track. enabledSource toggles a fine drag mode, and
 * dragSource shades a range on the track.
 */
package lorviDex.fader;

import lorviDex.assets.UiAssets;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.Option;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.EditableLabel;
import lorviDex.label.Label;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.IndexListener;
import lorviDex.mn.Layout;
import lorviDex.mo.Color;
import lorviDex.view2.Bounds;
import lorviDex.observe.AverageValue;
import lorviDex.palette2.TriColor;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

public class RotaryKnob extends Component implements ChangeListener {
    private final Bounds trackRect;
    private final Bounds knobRect;
    private final Bounds labelRect;
    private final Bounds bodyRect;
    private final Bounds valueRect;
    private final Bounds decButtonArea;
    private final Bounds incButtonArea;
    private final float backgroundColor;
    private final com.badlogic.gdx.graphics.g2d.Sprite indicatorTexture;
    private final com.badlogic.gdx.graphics.g2d.Sprite ringTexture;
    private final float idleStepColor;
    private final float activeStepColor;
    private final float dragColor;
    private boolean dragging;
    private Option[] steps;
    private boolean locked;
    public int touchId;
    /**
     * Optional range drawn as an accent band on the track; its min and max are read as normalized
     * positions.
     */
    public AverageValue dragSource;
    public IndexListener feedback;
    /**
     * Set by callers. enabledListener on it switches fine mode, and dispose detaches it.
     */
    public Property<Boolean> enabledSource;
    private Property<Float> valueSource;
    private BaseConverter valueRange;
    private float labelOffset;
    private float indicatorX;
    private float indicatorWidth;
    private float trackLength;
    private float trackTop;
    private float normalizedValue;
    private float primaryColor;
    private float secondaryColor;
    /**
     * Multiplier on drag distance. The value 1 is normal mode, in which a drag can only start on
     * the knob body.
     */
    private float dragScale = 1.0f;
    /**
     * -1 means no reference yet; the first moveTo after a hit records its y here.
     */
    private float dragStart = -1.0f;
    private int hitPart = 0;
    public final ToggleObserver enabledListener;
    protected final EditableLabel labelView;
    protected final Label titleView;
    private Label[] stepLabels;
    /**
     * Track y of each tick, parallel to steps and stepLabels. Freshly created arrays hold zeros
     * until showOff runs.
     */
    private float[] stepPositions;

    public final class ToggleObserver implements ChangeListener {
        ToggleObserver() {
        }

        @Override
        public final void dataChanged(Object newValue, Object source, Object detail) {
            // The property's value must be a non-null Boolean; true selects the fine drag scale.
            RotaryKnob.this.setFineMode(((Boolean) newValue).booleanValue());
        }
    }

    @Override
    public void dataChanged(Object newValue, Object source, Object detail) {
        onValueChanged((Float) newValue, source);
    }

    public RotaryKnob(ActivityNavigator nav) {
        super(nav);
        this.trackRect = new Bounds();
        this.knobRect = new Bounds();
        this.labelRect = new Bounds();
        this.bodyRect = new Bounds();
        this.valueRect = new Bounds();
        this.decButtonArea = new Bounds();
        this.incButtonArea = new Bounds();
        this.backgroundColor = ColorUtil.toFloatColor(Color.ofRgb(0, 0, 0));
        this.labelView = new EditableLabel(this.navigator, "");
        this.titleView = new Label(this.navigator, "", 0, 3);
        this.stepLabels = new Label[0];
        this.stepPositions = new float[0];
        this.enabledListener = new ToggleObserver();
        this.indicatorTexture = nav.host.getAssets().fader;
        this.ringTexture = nav.host.getAssets().faderBg;
        this.primaryColor = theme.accentColor;
        this.secondaryColor = theme.accentColor;
        this.labelView.pendingText = "-10.0";
        TriColor triColor = theme.trackColors;
        this.idleStepColor = ((Float) triColor.first).floatValue();
        this.activeStepColor = ((Float) triColor.second).floatValue();
        this.dragColor = ((Float) triColor.third).floatValue();
        this.sizeRule.padding = Layout.labelPadding;
    }

    public final void setColors(float primary, float secondary) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
    }

    public final void setFineMode(boolean fine) {
        // In fine mode the scale is fastFaderRatio divided by the layout unit, and hit starts a
        // drag anywhere, not just on the knob body.
        this.dragScale = fine ? MixerSettings.fastFaderRatio() / Layout.unit : 1.0f;
    }

    public final void setTitle(String label) {
        this.titleView.setText(label);
    }

    public final void bindTitle(Property<String> source) {
        this.titleView.bindText(source);
    }

    public void bindValue(Property<Float> source) {
        // A null property hides the knob and returns before any binding changes.
        if (source == null) {
            this.visible = false;
            return;
        }
        BaseConverter converter = source.getConverter2();
        // Ticks and their labels are rebuilt only when the converter changes. The new
        // stepPositions start at zero, which the check below detects.
        if (this.valueRange != converter) {
            this.steps = converter.createOptions();
            Label[] labelArr = new Label[this.steps.length];
            int size = labelArr.length;
            for (int i = 0; i < size; i++) {
                Label stepLabel = new Label(this.navigator, this.steps[i].label, 0, 1);
                stepLabel.setFont(UiAssets.sizeTiny);
                stepLabel.setTextColor(this.idleStepColor);
                labelArr[i] = stepLabel;
            }
            this.stepLabels = labelArr;
            this.stepPositions = new float[labelArr.length];
        }
        this.valueSource = source;
        this.valueRange = converter;
        source.addListener(this);
        // The source passed is null, unlike a self-write, so the current value is applied at once
        // unless a drag is in progress.
        onValueChanged(source.getValue(), null);
        this.visible = true;
        float[] fArr = this.stepPositions;
        // Lays itself out at once when bounds exist but step positions were never computed. If the
        // converter returns no options, it lays itself out whenever bounds exist.
        if ((fArr.length == 0 || fArr[0] == 0.0f) && this.width > 0.0f) {
            showOff();
        }
    }

    @Override
    public void dispose() {
        this.titleView.dispose();
        this.dragSource = null;
        Property<Float> property = this.valueSource;
        if (property != null) {
            property.removeListener(this);
        }
        Property<Boolean> property2 = this.enabledSource;
        if (property2 != null) {
            property2.removeListener(this.enabledListener);
        }
    }

    private void onValueChanged(Float newValue, Object source) {
        // Updates are ignored during a drag so the finger keeps control, and also when the write
        // came from this knob's own applyDelta.
        if (!this.dragging && source != this) {
            layoutKnob(this.valueRange.toPosition(newValue.floatValue()));
            updateFill();
        }
    }

    private void layoutKnob(float value) {
        float clamped = BaseConverter.clamp01(value);
        this.normalizedValue = clamped;
        // knobRect.height is negative, so subtracting half of it centres the knob on the track
        // point. Example: trackTop 100, trackLength 200, value 0.25 and height -50 give point 250
        // and y 275.
        this.knobRect.y = (this.trackTop + (this.trackLength * (1.0f - clamped))) - (this.knobRect.height * 0.5f);
        this.labelRect.y = this.knobRect.y + this.labelOffset;
        // bodyRect covers the same span as the knob but with a positive height; hit tests use it.
        this.bodyRect.y = this.knobRect.y + this.knobRect.height;
        BaseConverter converter = this.valueRange;
        if (converter != null) {
            // The label text is formatted from the normalized value. It is skipped while no
            // converter is bound, as when showOff runs before bindValue.
            String text = converter.formatWithUnit(clamped);
            this.labelView.setText(text);
        }
    }

    @Override
    public void showOff() {
        this.incButtonArea.x = this.x;
        this.incButtonArea.y = this.y;
        this.incButtonArea.width = this.width;
        // Tap zones are strips at the two ends: increment at this.y, the end where value 1 lies,
        // and decrement at the opposite end.
        this.incButtonArea.height = Layout.itemHeight * 0.45f;
        this.decButtonArea.x = this.x;
        this.decButtonArea.y = (this.y + this.height) - this.incButtonArea.height;
        this.decButtonArea.width = this.width;
        this.decButtonArea.height = this.incButtonArea.height;
        // Knob scale is 30% of the height, capped at the width. Example: width 60 and height 400
        // give 60.
        float min = Math.min(0.3f, this.width / this.height) * this.height;
        float centerX = this.width * 0.53f;
        this.bodyRect.x = (float) Math.round((this.x + centerX) - (0.5f * min));
        this.bodyRect.width = min;
        float knobWidth = 0.7f * min;
        this.knobRect.x = (float) Math.round((this.x + centerX) - (0.5f * knobWidth));
        this.knobRect.width = knobWidth;
        // Knob height is negative, 1.667 times its width, and the layout that follows relies on
        // that sign.
        this.knobRect.height = knobWidth * -1.667f;
        this.bodyRect.height = -this.knobRect.height;
        this.labelRect.width = this.knobRect.width * 0.67f;
        this.labelRect.x = (this.knobRect.x + (this.knobRect.width * 0.5f)) - (this.labelRect.width * 0.52f);
        this.labelRect.height = this.knobRect.height * -0.03f;
        // labelOffset places labelRect at the knob's mid-height, less the label's own height.
        this.labelOffset = (0.5f * this.knobRect.height) - this.labelRect.height;
        float padding = this.height * 0.03f;
        // The value label gets 3% of the height, and its resulting baseline is reused as the
        // height of the title and of each tick label.
        this.labelView.onBounds(this.x, this.y, this.width, padding);
        float labelHeight = this.labelView.baseline;
        this.titleView.onBounds(this.x, (this.y + this.height) - labelHeight, this.width, labelHeight);
        // Track length leaves room for the knob body and the label height, and the track is
        // centred vertically in the component.
        this.trackLength = (this.height - this.bodyRect.height) - labelHeight;
        this.trackTop = (this.y + (this.height * 0.5f)) - (this.trackLength * 0.5f);
        float trackWidth = 0.1f * min;
        this.trackRect.x = (this.x + centerX) - (trackWidth * 0.5f);
        this.trackRect.y = this.trackTop;
        this.trackRect.width = trackWidth;
        this.trackRect.height = this.trackLength;
        this.valueRect.x = this.trackRect.x;
        this.valueRect.width = this.trackRect.width;
        // Repositions the knob for the new track geometry while keeping its current value.
        layoutKnob(this.normalizedValue);
        this.indicatorWidth = 0.6f * min;
        this.indicatorX = (this.x + centerX) - (this.indicatorWidth * 0.5f);
        float labelY = ((-labelHeight) * 0.5f) + (2.0f * Layout.unit);
        // Tick labels span from the left edge up to where the ticks start, so they sit beside the
        // ticks.
        float labelX = this.indicatorX - this.x;
        int size = this.stepPositions.length;
        for (int i = 0; i < size; i++) {
            // Ticks use the same mapping as the knob. This needs steps and stepPositions to have
            // equal length, which bindValue keeps.
            this.stepPositions[i] = this.trackTop + (this.trackLength * (1.0f - this.steps[i].value));
            this.stepLabels[i].onBounds(this.x, this.stepPositions[i] + labelY, labelX, labelHeight);
        }
    }

    private void updateFill() {
        AverageValue average = this.dragSource;
        if (average != null) {
            // The band spans from max down to min on the track. Example: trackLength 200, max 0.8
            // and min 0.5 give y trackTop+40 and height 60.
            float range = average.maxValue - average.minValue;
            this.valueRect.y = this.trackTop + (this.trackLength * (1.0f - average.maxValue));
            this.valueRect.height = this.trackLength * range;
        }
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float alpha) {
        if (this.visible) {
            this.labelView.draw(batch, alpha);
            this.titleView.draw(batch, alpha);
            batch.setPackedColor(this.backgroundColor);
            batch.drawRegion(region, this.trackRect.x, this.trackRect.y, this.trackRect.width, this.trackRect.height);
            if (this.dragSource != null) {
                batch.setPackedColor(theme.accentColor);
                batch.drawRegion(region, this.valueRect.x, this.valueRect.y, this.valueRect.width, this.valueRect.height);
            }
            int size = this.stepPositions.length;
            for (int i = 0; i < size; i++) {
                batch.setPackedColor(this.steps[i].selected ? this.activeStepColor : this.idleStepColor);
                batch.drawRegion(region, this.indicatorX, this.stepPositions[i], this.indicatorWidth, 1.0f);
            }
            int size2 = this.stepLabels.length;
            for (int i2 = 0; i2 < size2; i2++) {
                this.stepLabels[i2].draw(batch, alpha);
            }
            float indicatorX = this.knobRect.x;
            float indicatorY = this.knobRect.y;
            batch.setPackedColor(theme.accentColor);
            batch.drawRegion(this.ringTexture, indicatorX, indicatorY, this.knobRect.width, this.knobRect.height);
            batch.setPackedColor(this.primaryColor);
            batch.drawRegion(this.indicatorTexture, indicatorX, indicatorY, this.knobRect.width, this.knobRect.height);
            batch.setPackedColor(this.secondaryColor);
            batch.drawRegion(region, this.labelRect.x, this.labelRect.y, this.labelRect.width, this.labelRect.height);
            if (this.dragging) {
                batch.setPackedColor(this.dragColor);
                batch.drawRegion(region, this.x, this.y, this.width, this.height);
            }
        }
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // The feedback listener is told of every touch, whether or not it lands on a part.
        if (this.feedback != null) {
            this.feedback.onIndex(this.touchId);
        }
        // Incoming coordinates are relative to the component; adding its position makes them
        // comparable with the stored rectangles.
        float localX = x + this.x;
        float localY = y + this.y;
        // 1 steps the value up, 2 steps it down, 0 starts no step
        if (this.incButtonArea.contains(localX, localY)) {
            this.hitPart = 1;
        } else if (this.decButtonArea.contains(localX, localY)) {
            this.hitPart = 2;
        } else {
            this.hitPart = 0;
        }
        // In normal mode only the knob body starts a drag. Elsewhere the touch is kept only if it
        // landed on a tap zone, so that it steps on release.
        if (this.dragScale == 1.0f && !this.bodyRect.contains(localX, localY)) {
            return this.hitPart != 0;
        }
        this.dragStart = -1.0f;
        this.dragging = true;
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        if (this.valueRange != null && this.dragging) {
            if (this.dragStart == -1.0f) {
                this.dragStart = y;
            }
            // Moving toward smaller y raises the value. Deltas below the converter step are held
            // back without moving the reference, so slow moves accumulate. Example: trackLength
            // 200, step 0.01 and scale 1 apply a step once the finger has moved 2 units.
            float delta = ((this.dragStart - y) / this.trackLength) * this.dragScale;
            if (Math.abs(delta) >= this.valueRange.step) {
                this.dragStart = y;
                applyDelta(delta);
                // A real move cancels the pending tap, so releasing after a drag does not also
                // step.
                this.hitPart = 0;
            }
        }
    }

    @Override
    public final void endDrag(float x, float y) {
        if (this.hitPart == 1) {
            // A tap steps by a quarter of a unit on the converter's value scale, not on the
            // normalized range.
            stepBy(0.25f);
        } else if (this.hitPart == 2) {
            stepBy(-0.25f);
        }
        this.hitPart = 0;
        this.dragging = false;
    }

    private void stepBy(float delta) {
        if (this.valueRange != null) {
            // The step goes through the value scale and back. Example: value 3.0 plus 0.25 is
            // converted to a position, and the difference from the current position is applied.
            float rawValue = this.valueRange.toValue(this.normalizedValue);
            applyDelta(this.valueRange.toNormalized(rawValue + delta) - this.normalizedValue);
        }
    }

    private void applyDelta(float delta) {
        // The moved position passes through the converter's snap, then layoutKnob clamps it to
        // 0..1 and stores it.
        layoutKnob(this.valueRange.snap(this.normalizedValue + delta));
        if (this.valueSource != null) {
            // Tagging the write with this lets onValueChanged skip the echo.
            this.valueSource.setValue(Float.valueOf(this.valueRange.toRaw(this.normalizedValue)), this);
        }
        updateFill();
    }

    @Override
    public final void setFocused(boolean flag) {
        this.locked = flag;
    }

    @Override
    public final boolean acceptsChildren() {
        return true;
    }
}
