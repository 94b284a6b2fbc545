/*
 * Shifts incoming indices by the model's fxSends count before delegating to SecondaryAddressMap,
 * so index 0 here lands on the slot right after the FX sends.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class OffsetRoute extends SecondaryAddressMap
{
	public OffsetRoute(int i, int j, MixerModelBase model)
	{
		super(i, j, model);
	}

	@Override
	public final int pairAddress(int i, int j)
    {
        // Only i is shifted and j passes through unchanged; with 4 FX sends, pairAddress(0, 5)
        // becomes super.pairAddress(4, 5).
        return super.pairAddress(i + mixerModel.fxSends.count, j);
    }

	@Override
	public final int primaryAddressOf(int i)
	{
		return super.primaryAddressOf(i + mixerModel.fxSends.count);
	}

	@Override
	public final int secondaryAddress(int j)
	{
		return super.secondaryAddress(j + mixerModel.fxSends.count);
	}

	@Override
	public final int quaternaryAddress(int j)
	{
		return super.quaternaryAddress(j + mixerModel.fxSends.count);
	}
}
