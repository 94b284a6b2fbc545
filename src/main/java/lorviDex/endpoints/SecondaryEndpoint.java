package lorviDex.endpoints;

import lorviDex.dev.drbox.OffsetValue;

/**
 * Same range as BaseEndpoint with index 104.
 */
public final class SecondaryEndpoint extends BaseEndpoint
{
	public SecondaryEndpoint(OffsetValue OffsetValue, int i)
	{
		super(OffsetValue, i);
	}

	@Override
	public final int getIndex()
	{
		return 104;
	}
}
