/*
 * Exposes a writable parameter named "Gain" whose value is a number property starting at 0. The
 * value goes through a discrete converter holding a single red port with an empty name.
 */
package lorviDex.binding3;

import lorviDex.discrete.DiscreteConverter;
import lorviDex.mo.Color;
import lorviDex.mixer.NamedPort;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;

public final class GainParameter implements ParameterSource {
	private final WrappedProperty<String> name =  new WrappedProperty<>(BaseProperty.createString("Gain"), "Gain");
	private final Property<Integer> value =
		BaseProperty.createNumber(0, new DiscreteConverter("", new NamedPort[]{
			new NamedPort("", Color.ofRgb(255, 0, 0))
		}));

	@Override
	public final WrappedProperty<String> getName() {
		return this.name;
	}

	@Override
	public final Property<Integer> getValue() {
		return this.value;
	}

	/**
	 * Always false, so callers may write to the value.
	 */
	@Override
	public final boolean isReadOnly() {
		return false;
	}
}
