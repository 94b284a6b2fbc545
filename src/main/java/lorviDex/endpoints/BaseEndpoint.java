/*
 * Endpoint covering base+0x1000 to base+0x1008, with index 103. getIndex is left overridable, so
 * SecondaryEndpoint and TertiaryEndpoint reuse this range under other indices.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public class BaseEndpoint extends Endpoint
{
	public BaseEndpoint(OffsetValue source, int base)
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
		return base+0x1008;
	}

	@Override
	public int getIndex()
	{
		return 103;
	}
}
