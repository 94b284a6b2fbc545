/*
 * Endpoint spanning base+0x1000 to base+0x1003, three past its start, and reporting index 112;
 * source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class ShortEndpoint extends Endpoint
{
	public ShortEndpoint(OffsetValue source, int base)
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
		return base+0x1003;
	}

	@Override
	public final int getIndex()
	{
		return 112;
	}
}
