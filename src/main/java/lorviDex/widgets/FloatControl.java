/*
 * Stored float setting edited with a slider. value holds the normalized slider position and
 * parameter stores the converted value; the converter maps between them when loading and on each
 * slider change.
 */
package lorviDex.widgets;

import lorviDex.config.ConfigGroup;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BaseSlider;
import lorviDex.fader.ScrollableSlider;
import lorviDex.prefs.StoredFloat;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class FloatControl extends ControlBase implements ChangeListener {

	private final Property<Float> value = BaseProperty.createValue(Float.valueOf(0));
	private final BaseConverter range;
	private final Property<Float> parameter;

	public FloatControl(ActivityNavigator context, String paramId, ConfigGroup config, BaseConverter range) {
		this(context, paramId, config, range, (byte) 0);
	}

	private FloatControl(ActivityNavigator context, String str, ConfigGroup config, BaseConverter range, byte b) {
		super(context);
		this.range = range;

		BaseSlider slider = new ScrollableSlider(context);
		this.setContent(slider);

		this.parameter = new StoredFloat(str, config);
		// Set with this as source before the listener is added, so loading the stored value does
		// not write it back.
		this.value.setValue(Float.valueOf(range.toNormalized(this.parameter.getValue().floatValue())), this);

		slider.bindSourceWithMapping(this.value, range);
		this.value.addListener(this);
	}

	@Override
	public final void dataChanged(Object val, Object src, Object arg) {
		Float value = (Float) val;
		// Changes whose source is this control are ignored, so only slider edits reach storage.
		if (src != this) {
			if (!this.checkAvailable()) {
				// locked: the stored value is reset instead of taking the slider value
				this.parameter.setValue(Float.valueOf(0.0f), this);
				return;
			}
			// Maps the normalized slider position back to the setting's range before storing it.
			Float converted = this.range.toValue(value.floatValue());
			this.parameter.setValue(converted, this);
		}
	}
}
