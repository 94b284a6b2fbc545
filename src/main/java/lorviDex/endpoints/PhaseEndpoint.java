/*
 * Endpoint with the same span as PairEndpoint, base+0x1000 to base+0x101E, but reporting index
 * 108; source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class PhaseEndpoint extends Endpoint
{
	public PhaseEndpoint(OffsetValue source, int base)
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
		return 108;
	}
}
