/*
 * Slider bound to a channel's secondary send. The pan property places the knob on the diagonal,
 * the integer type property gives the curvature of an inverted arc, and changes to pan, type or
 * hold trigger a rebuild. A knob drag writes pan through setValue, while a handle drag turns the
 * knob-to-handle geometry into a new type value. Listeners are attached in bindParams and removed
 * on rebinding or dispose.
 */
package lorviDex.slider;

import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public class BoundSlider extends AbstractSlider implements ChangeListener {
	protected Property<Float> valueProperty;
	protected Property<Integer> stepProperty;
	/**
	 * Separate listener instance for the step property, so it can be added and removed
	 * independently of this slider's own listener.
	 */
	protected final BoundSliderListener stepListener = new BoundSliderListener();
	private Property<Float> fractionProperty;

	public BoundSlider(final ActivityNavigator activityNavigator, boolean bars) {
		super(activityNavigator, 7, bars);
	}

	@Override
	public final void onItemBound(final Channel channel, final MixerBase<?> mixerBase) {
		final ChannelParams channelParams = channel.secondarySend;
		final Property<Float> previousValueProperty = this.valueProperty;
		// All three properties are set together in bindParams, so a non-null value property means
		// the other two need detaching as well.
		if (previousValueProperty != null) {
			previousValueProperty.removeListener(this);
			fractionProperty.removeListener(this);
			stepProperty.removeListener(stepListener);
			this.valueProperty = null;
		}
		// With no secondary send the slider is hidden and stays unbound.
		if (channelParams == null) {
			this.visible = false;
			return;
		}
		bindParams(channelParams, mixerBase);
		this.visible = true;
	}

	public void bindParams(final ChannelParams channelParams, MixerBase<?> mixerBase) {
		this.valueProperty = channelParams.getPan();
		this.stepProperty = channelParams.getType();
		this.fractionProperty = channelParams.getHold();
		bindEnabled(channelParams.getEnabled());
		// Grid labels follow the pan converter.
		track.onStepsChanged(
				valueProperty.getConverter2()
		);
		this.valueProperty.addListener(this);
		this.stepProperty.addListener(stepListener);
		this.fractionProperty.addListener(this);
		this.onValueChanged();
	}

	@Override
	public void dispose() {
		super.dispose();
		final Property<Float> valueProperty = this.valueProperty;
		if (valueProperty == null) return;
		valueProperty.removeListener(this);
		fractionProperty.removeListener(this);
		stepProperty.removeListener(stepListener);
	}

	@Override
	public void onValueChanged() {
		final Property<Float> valueProperty = this.valueProperty;
		if (valueProperty == null) return;
		final BaseConverter knobConverter = valueProperty.getConverter2();
		final float origin = knobConverter.toPosition(valueProperty.getValue());

		final BaseConverter stepConverter = this.stepProperty.getConverter2();
		// The stored step is mapped to a position and back, giving the curvature used by
		// buildInvertedArcShape.
		final float value = stepConverter.toValue(stepConverter.toPosition(this.stepProperty.getValue()));
		buildInvertedArcShape(origin, value, getSnapOffset());
	}

	@Override
	protected final void applyValue(float normalizedX) {
		final Property<Float> valueProperty = this.valueProperty;
		if (valueProperty == null) return;
		setValue(valueProperty, normalizedX);
	}

	@Override
	protected void applyDrag(float height, float x, float y) {
		final Property<Float> valueProperty = this.valueProperty;
		if (valueProperty == null) return;
		// The ratio is the horizontal knob-to-handle distance over the vertical distance from the
		// knob to the pointer.
		setStepFromFraction((knobX - handleX) / (y - knobY), stepProperty.getConverter2());
	}

	/**
	 * Values below 0 pick normalized 1, values from 0 up to 1 pick 0, and anything from 1 up is
	 * normalized, snapped and converted; the raw result is rounded to an integer. Example: -0.5
	 * gives toRaw(1) and 0.5 gives toRaw(0). The property is written and the shape rebuilt only
	 * when the rounded value changes.
	 */
	protected final void setStepFromFraction(float x, BaseConverter converter) {
		int value = Math.round(
				converter.toRaw(
						x < 0 ? 1 : x < 1 ? 0 : converter.snap(converter.toNormalized(x))
				)
		);
		if (value != stepProperty.getValue()) {
			stepProperty.setValue(value, this);
			onValueChanged();
		}
	}

	@Override
	public void dataChanged(Object data, Object oldValue, Object origin) {
		// During a drag, setValue or setStepFromFraction already rebuild the shape, so events are
		// ignored while either marker is held.
		if (!knobHovered && !handleHovered) {
			onValueChanged();
		}
	}

	/**
	 * Span passed to buildInvertedArcShape; 0 keeps a straight line to the knob, and subclasses
	 * can return more.
	 */
	protected float getSnapOffset() {
		return 0;
	}

	public final class BoundSliderListener implements ChangeListener {
		@Override
		public final void dataChanged(Object data, Object oldValue, Object origin) {
			if (!knobHovered && !handleHovered) {
				onValueChanged();
			}
		}
	}
}
