/*
 * Address map whose base offset sums every group, mix, matrix and main count, with each type count
 * doubled. It reports itself as scaled, spreads pair addresses further by index, and disables
 * quinary pair addressing.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class MixRoute extends BaseAddressMap
{
	public MixRoute(MixerModelBase model)
	{
		super(model);
	}

	@Override
	public final int pairAddress(int i, int j)
    {
        // Adds 2*i + 20*j to the parent result; for i=3, j=2 that is 6 + 40 = 46 past the parent
        // address.
        return super.pairAddress(i, j) + (i << 1) + (j * 20);
    }

	@Override
	protected final int baseOffset()
	{
		return mixerModel.groups.count + (mixerModel.groupType.count<<1) + mixerModel.mixes.count + (mixerModel.mixType.count<<1) + (mixerModel.matrixType.count<<1) + (mixerModel.mainType.count<<1) + mixerModel.matrices.count;
	}

	@Override
	protected final boolean isScaled()
    {
        return true;
    }

	@Override
	public final int quinaryPairAddress(int i, int j)
	{
		// Every quinary pair request resolves to 0, whatever the indices.
		return 0;
	}
}
