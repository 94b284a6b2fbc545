/*
 * Endpoint whose start adds the source's current offset to 0x1000 + base, so source must be
 * non-null. Its end is 48 past the start, and its index is 102.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public class OffsetEndpoint extends Endpoint
{
	public OffsetEndpoint(OffsetValue source, int base)
	{
		super(source, base);
	}

	@Override
	public int getStart()
	{
		return source.getOffset() + 0x1000 + base;
	}

	@Override
	public int getEnd()
	{
		return getStart()+48;
	}

	@Override
	public final int getIndex()
	{
		return 102;
	}
}
