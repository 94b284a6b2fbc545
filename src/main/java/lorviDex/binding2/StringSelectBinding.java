package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Binds a boolean property to a string property, mapping true to trueValue and false to falseValue
 * 
 *
 */
public final class StringSelectBinding extends AbstractBinding<String, Boolean> {

	private final String trueValue;
	private final String falseValue;

	public StringSelectBinding(Property<Boolean> source, String trueValue, String falseValue) {
		super(source);
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	@Override
	public void setValue(String value, Object sender) {
		// Any string other than trueValue sets false; a null value throws.
		source.setValue(value.equals(trueValue), sender);
	}

	@Override
	public String getValue() {
		// A null source value throws on unboxing.
		return source.getValue() ? trueValue : falseValue;
	}

}
