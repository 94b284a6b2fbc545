/*
 * Endpoint spanning base+0x1000 to base+0x1014, twenty past its start, and reporting index 110;
 * source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class WideEndpoint extends Endpoint
{
	public WideEndpoint(OffsetValue source, int base)
	{
		super(source, base);
	}

	@Override
	public final int getStart()
	{
		return base+0x1000;
	}

	@Override
	public final int getEnd()
	{
		return base+0x1014;
	}

	@Override
	public final int getIndex()
	{
		return 110;
	}
}
