/*
 * Adds an enabled flag to a string property; implementers decide what it means.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public interface FlaggedStringSource extends Property<String> {
	public boolean isEnabled();
}
