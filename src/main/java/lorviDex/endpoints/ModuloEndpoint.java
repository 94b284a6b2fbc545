/*
 * Endpoint spanning base+0x1000 to base+0x100A, that is ten past its start, and reporting index
 * 111; source is stored but unused here.
 */
package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

public final class ModuloEndpoint extends Endpoint
{
	public ModuloEndpoint(OffsetValue source, int base)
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
		return base+0x100A;
	}

	@Override
	public final int getIndex()
	{
		return 111;
	}
}
