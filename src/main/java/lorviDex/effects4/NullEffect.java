/*
 * A descriptor for the "None" choice that binds no raw parameters, and getSeries returns a new
 * empty array rather than null.
 */
package lorviDex.effects4;

import lorviDex.module.ModuleDescriptor;
import lorviDex.property.Property;

public final class NullEffect extends ModuleDescriptor {

	@Override
	public final String getId() {
		return "None";
	}

	@Override
	public final String getLabel() {
		return "Misc";
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Property<Float>[] getSeries() {
		return new Property[0];
	}
}
