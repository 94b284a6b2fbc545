/*
 * A named integer parameter that also reports whether callers may change it.
 */
package lorviDex.binding3;

import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;

public interface ParameterSource {
	WrappedProperty<String> getName();
	Property<Integer> getValue();
	boolean isReadOnly();
}
