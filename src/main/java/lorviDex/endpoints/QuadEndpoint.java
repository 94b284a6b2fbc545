/*
 * Endpoint with the same span as CountEndpoint, base+0x1000 to base+0x100F, but reporting index
 * 107; source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class QuadEndpoint extends Endpoint
{
	public QuadEndpoint(OffsetValue source, int base)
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
		return base+0x100F;
	}

	@Override
	public final int getIndex()
	{
		return 107;
	}
}
