/*
 * Slider bound to a channel's primary send and the mixer's level source. Pan places the knob on
 * the diagonal, and the threshold property, converted through the level source's converters, sets
 * how far the filled path rises above it. Knob drags write pan; handle drags write threshold
 * through syncValue from the vertical fraction. Every pan or threshold change rebuilds the shape.
 */
package lorviDex.slider;

import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public class CurveSlider extends AbstractSlider implements ChangeListener {

    protected Property<Float> valueProperty;
    protected Property<Float> limitProperty;
    protected ConverterSet curveModel;
    protected float exponent;

    public CurveSlider(ActivityNavigator activityNavigator, boolean bars) {
        super(activityNavigator, 9, bars);
    }

    @Override
    public final void onItemBound(final Channel channel, final MixerBase<?> mixerBase) {
        bindParams(channel.primarySend, mixerBase.levelSource);
    }

    public void bindParams(final ChannelParams channelParams, ConverterSet levelSource) {
        // Stored before the null check, so the converters are replaced even when the slider ends
        // up hidden.
        this.curveModel = levelSource;
        if (this.valueProperty != null) {
            this.valueProperty.removeListener(this);
            this.limitProperty.removeListener(this);
        }
        final Property<Float> valueProperty = channelParams.getPan();
        // Without a pan property the slider is hidden and no new listeners are added.
        if (valueProperty == null) {
            setVisible(false);
            return;
        }

        bindEnabled(channelParams.getEnabled());

        this.limitProperty = channelParams.getThreshold();
        this.valueProperty = valueProperty;
        this.track.onStepsChanged(valueProperty.getConverter2());
        final BaseConverter converter = levelSource.midConverter;

        float top = converter.toValue(1);
        float bottom = converter.toValue(0);
        // Computed as bottom / (top - bottom) from the mid converter's values at 1 and 0; e.g. top
        // 10 and bottom -20 give -20/30, about -0.67.
        exponent = (1 / (top - bottom)) * (bottom);

        valueProperty.addListener(this);
        limitProperty.addListener(this);
        onValueChanged();
        setVisible(true);
    }

    @Override
    public void dispose() {
        super.dispose();
        final Property<Float> valueProperty = this.valueProperty;
        if (valueProperty == null) return;
        valueProperty.removeListener(this);
        limitProperty.removeListener(this);
    }

    @Override
    public void onValueChanged() {
        final Property<Float> valueProperty = this.valueProperty;
        if (valueProperty == null) return;
        final BaseConverter knobConverter = curveModel.knobConverter;
        final BaseConverter midConverter = curveModel.midConverter;
        final float origin = knobConverter.toPosition(valueProperty.getValue());

        // The threshold's magnitude is subtracted from the knob converter's top value, and height
        // is the fraction left above that level. Example: with a knob converter mapping 0..1
        // linearly to 0..100 and a threshold of -30, limitValue is 70, which normalizes to 0.7 and
        // gives height 0.3.
        final float limitValue = knobConverter.toValue(1) - Math.abs(
                midConverter.toValue(midConverter.toPosition(limitProperty.getValue()))
        );
        final float height = 1 - knobConverter.toNormalized(limitValue);
        buildFillShape(origin, height);
    }

    @Override
    protected final void applyValue(float normalizedX) {
        final Property<Float> valueProperty = this.valueProperty;
        if (valueProperty == null) return;
        setValue(valueProperty, normalizedX);
    }

    @Override
    protected final void applyDrag(float height, float x, float y) {
        final Property<Float> heightProperty = this.valueProperty;
        if (heightProperty == null) return;
        // Pan serves as the origin property and threshold as the height property, so only
        // threshold is written here.
        syncValue(heightProperty, limitProperty, height);
    }

    @Override
    public void dataChanged(Object data, Object oldValue, Object origin) {
        onValueChanged();
    }
}
