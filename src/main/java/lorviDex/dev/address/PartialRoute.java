/*
 * Address map whose base offset is the group count, plus twice the group type count, plus the mix
 * count; it reports itself as scaled.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class PartialRoute extends LegacyAddressMap
{

	public PartialRoute(MixerModelBase model)
	{
		super(model);
	}

	@Override
	protected final int baseOffset()
	{
		return mixerModel.groups.count + (mixerModel.groupType.count<<1) + mixerModel.mixes.count;
	}

	@Override
	protected final boolean isScaled()
    {
        return true;
    }
}
