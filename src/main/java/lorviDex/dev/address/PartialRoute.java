package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

/**
 * Placed after channels, groups and buses only; groups count twice.
 */
public final class PartialRoute extends LegacyAddressMap
{

	public PartialRoute(MixerModelBase model)
	{
		super(model);
	}

	@Override
	protected final int baseOffset()
	{
		return model.channelType.value + (model.groupType.value<<1) + model.busType.value;
	}

	@Override
	protected final boolean isScaled()
    {
        return true;
    }
}
