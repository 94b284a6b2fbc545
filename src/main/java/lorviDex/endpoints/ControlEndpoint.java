/*
 * Endpoint with no source value that spans base+0x1000 to base+0x1010 and reports index 113.
 */
package lorviDex.endpoints;

public final class ControlEndpoint extends Endpoint
{
	public ControlEndpoint(int base)
	{
		super(null,base);
	}

	@Override
	public final int getStart()
	{
		return base+0x1000;
	}

	@Override
	public final int getEnd()
	{
		return base+0x1010;
	}

	@Override
	public final int getIndex()
	{
		return 113;
	}
}
