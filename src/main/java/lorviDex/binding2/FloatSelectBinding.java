/*
 * Views a float property as a boolean: true writes onFloat, false writes offFloat, and a read is
 * true only on exact equality with onFloat. The one-argument constructor sets both to 0.0, so a
 * read is true exactly when the source holds 0.0.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Class for binding a float property to boolean values
 * 
 *
 */
public final class FloatSelectBinding extends AbstractBinding<Boolean, Float> {

	private final float onFloat;
	private final float offFloat;

	public FloatSelectBinding(Property<Float> source) {
		this(source, 0.0F, 0.0F);
	}

	public FloatSelectBinding(Property<Float> source, float onFloat, float offFloat) {
		super(source);
		this.onFloat = onFloat;
		this.offFloat = offFloat;
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		source.setValue(value ? onFloat : offFloat, sender);
	}

	@Override
	public Boolean getValue() {
		return (float) source.getValue() == onFloat;
	}

}
