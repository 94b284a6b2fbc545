package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

/**
 * Starts after every preceding kind, including extra, and adds a two-dimensional step to pair
 * addresses.
 */
public final class MixRoute extends BaseAddressMap
{
	public MixRoute(MixerModelBase model)
	{
		super(model);
	}

	@Override
	public final int pairAddress(int i, int j)
    {
        // Each i step adds 2 and each j step adds 20 on top of the parent result.
        return super.pairAddress(i, j) + (i << 1) + (j * 20);
    }

	@Override
	protected final int baseOffset()
	{
		return model.channelType.value + (model.groupType.value<<1) + model.busType.value + (model.mixType.value<<1) + (model.matrixType.value<<1) + (model.mainType.value<<1) + model.extraType.value;
	}

	@Override
	protected final boolean isScaled()
    {
        return true;
    }

	@Override
	public final int pairOffset(int i, int j)
	{
		// Always zero, so callers see no pair offset for this map.
		return 0;
	}
}
