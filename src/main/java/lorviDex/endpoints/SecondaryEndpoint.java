/*
 * BaseEndpoint with its range, base+0x1000 to base+0x1008, under index 104 instead of 103.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class SecondaryEndpoint extends BaseEndpoint
{
	public SecondaryEndpoint(OffsetValue source, int base)
	{
		super(source, base);
	}

	@Override
	public final int getIndex()
	{
		return 104;
	}
}
