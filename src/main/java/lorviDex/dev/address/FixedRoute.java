/*
 * Address map whose base offset is the group count and which reports itself as scaled; all other
 * addressing comes from ExtendedAddressMap.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class FixedRoute extends ExtendedAddressMap
{
	public FixedRoute(MixerModelBase model)
	{
		super(model);
	}

	@Override
	protected final int baseOffset()
	{
		return mixerModel.groups.count;
	}

	@Override
	protected final boolean isScaled()
    {
        return true;
    }
}
