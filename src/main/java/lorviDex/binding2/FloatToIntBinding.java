package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Binding that makes an Integer property take a Float value (type casting)
 * 
 *
 */
public final class FloatToIntBinding extends AbstractBinding<Float, Integer> {

	public FloatToIntBinding(Property<Integer> source) {
		super(source);
	}

	@Override
	public void setValue(Float value, Object sender) {
		// Truncates toward zero, so 2.7 stores 2; a null value throws.
		source.setValue((int) (float) value, sender);
	}

	@Override
	public Float getValue() {
		return (float) ((int) source.getValue());
	}

}
