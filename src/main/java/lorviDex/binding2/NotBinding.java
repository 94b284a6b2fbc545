/*
 * Boolean view of a boolean property with both reads and writes inverted; a null source value or
 * null write fails on unboxing.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Simple binding that inverts a boolean value
 * 
 *
 */
public final class NotBinding extends AbstractBinding<Boolean, Boolean> {

	public NotBinding(Property<Boolean> source) {
		super(source);
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		source.setValue(!value, sender);
	}

	@Override
	public Boolean getValue() {
		return !source.getValue();
	}

}
