package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Binding that maps true to one fixed value, and false to nothing (or to
 * falseValue if one is given)
 * 
 *
 */
public final class IntEqualsBinding extends AbstractBinding<Boolean, Integer> {

	private final int trueValue;
	private int falseValue;
	/**
	 * Public and mutable: when false, setting false leaves the source unchanged.
	 */
	public boolean hasFalseValue = false;

	public IntEqualsBinding(Property<Integer> source, int trueValue) {
		super(source);
		this.trueValue = trueValue;
	}

	public IntEqualsBinding(Property<Integer> source, int trueValue, int falseValue) {
		this(source, trueValue);
		this.falseValue = falseValue;
		this.hasFalseValue = true;
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		applyFlag(value, sender);
	}

	public void applyFlag(Boolean value, Object sender) {
		if (value) {
			source.setValue(trueValue, sender);
		} else if (hasFalseValue) {
			source.setValue(falseValue, sender);
		}
	}

	@Override
	public Boolean getValue() {
		// Reads true only for an exact trueValue; with no falseValue, a false write keeps the
		// source at trueValue, so it still reads true.
		return (int) source.getValue() == trueValue;
	}

}
