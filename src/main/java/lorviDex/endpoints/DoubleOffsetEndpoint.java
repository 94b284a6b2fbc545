/*
 * Variant of OffsetEndpoint that doubles base when computing its start; base 5 with source offset
 * 0 starts at 0x100A. It keeps index 102.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class DoubleOffsetEndpoint extends OffsetEndpoint
{
	public DoubleOffsetEndpoint(OffsetValue source, int base)
	{
		super(source, base);
	}

	@Override
	public final int getStart()
	{
		return source.getOffset() + 0x1000 + (base<<1);
	}

	@Override
	public final int getEnd()
	{
		return getStart()+48;
	}
}
