/*
 * Integer property with an index field that is always zero.
 */
package lorviDex.naming;

import lorviDex.property.BaseProperty;

public final class IndexHolder extends BaseProperty<Integer>
{
	public final int index = 0;

	public IndexHolder(Integer value)
	{
		super(value);
	}
}
