/*
 * BaseEndpoint with its range, base+0x1000 to base+0x1008, under index 105.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class TertiaryEndpoint extends BaseEndpoint
{
	public TertiaryEndpoint(OffsetValue source, int base)
	{
		super(source, base);
	}

	@Override
	public final int getIndex()
	{
		return 105;
	}
}
