/*
 * Common base for the endpoints, holding an optional source value and a base number from which
 * subclasses compute their start and end.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.IndexedValue;
import lorviDex.dev.drbox.OffsetValue;

public abstract class Endpoint implements IndexedValue
{
	protected final OffsetValue source;
	protected final int base;

	public Endpoint(OffsetValue source, int base)
	{
		this.source = source;
		this.base = base;
	}

	public abstract int getStart();
	public abstract int getEnd();
}
