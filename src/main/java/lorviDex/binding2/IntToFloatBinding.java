/*
 * Integer view of a float property: writes store the int as a float, and reads truncate toward
 * zero, so 2.9 reads 2 and -2.9 reads -2.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class IntToFloatBinding extends AbstractBinding<Integer, Float> {

	public IntToFloatBinding(Property<Float> src) {
		super(src);
	}

	@Override
	public void setValue(Integer value, Object sender) {
		source.setValue((float) value.intValue(), sender);
	}

	@Override
	public Integer getValue() {
		return (int) source.getValue().floatValue();
	}

}
