/*
 * Endpoint spanning base+0x1000 to base+0x101E, that is thirty past its start, and reporting index
 * 106; source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class PairEndpoint extends Endpoint
{
	public PairEndpoint(OffsetValue source, int base)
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
		return base+0x101E;
	}

	@Override
	public final int getIndex()
	{
		return 106;
	}
}
