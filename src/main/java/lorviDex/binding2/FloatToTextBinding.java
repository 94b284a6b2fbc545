/*
 * Read-only string view of a float property. Each source value is turned into a position by the
 * source's converter, formatted with its unit and cached in text, and listeners are then notified.
 */
package lorviDex.binding2;

import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

public final class FloatToTextBinding extends AbstractBinding<String, Float> {

	private String text;

	public FloatToTextBinding(Property<Float> src) {
		super(src);
		// Fills text at construction so getValue has a value before the first source change
		// arrives.
		updateText(src.getValue(), this, null);
	}

	@Override
	public void setValue(String value, Object sender) {
		// Cannot write to this
	}

	@Override
	public String getValue() {
		return text;
	}

	@Override
	public void dataChanged(Float value, Object sender, Object param) {
		updateText(value, sender, param);
	}

	private void updateText(Float value, Object sender, Object param) {
		BaseConverter descriptor = source.getConverter2();
		float position = descriptor.toPosition(value);
		text = descriptor.formatWithUnit(position);
		super.dataChanged(value, sender, param);
	}

}
