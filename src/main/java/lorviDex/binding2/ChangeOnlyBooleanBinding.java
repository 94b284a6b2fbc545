/*
 * Boolean property that skips the write, and the listener notification super.setValue would bring,
 * when the new value matches the stored one.
 */
package lorviDex.binding2;

import lorviDex.convert.Converter;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;

/**
 * Binding that only sets the value if it changes
 * 
 *
 */
public final class ChangeOnlyBooleanBinding extends BaseProperty<Boolean> {

	public ChangeOnlyBooleanBinding(PacketRegistry registry, String name, Boolean value,
			Converter<Object, Boolean> converter) {
		super(registry, name, value, converter);
	}

	@Override
	public void setValue(Boolean value, Object sender) {
		Boolean newValue = value;

		if (this.value != newValue) {
			super.setValue(newValue, sender);
		}
	}

}
