/*
 * Endpoint spanning base+0x1000 to base+0x100F, that is fifteen past its start, and reporting
 * index 109; source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class CountEndpoint extends Endpoint
{
	public CountEndpoint(OffsetValue source, int base)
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
		return 109;
	}
}
