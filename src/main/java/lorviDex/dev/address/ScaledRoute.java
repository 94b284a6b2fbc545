/*
 * Scaled address map whose base offset covers groups, group types, mixes and mix types. Its stored
 * base and its tertiary addresses use their own formulas.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public final class ScaledRoute extends AuxAddressMap
{
	public ScaledRoute(MixerModelBase model)
	{
		super(model);
		// i is the same sum that baseOffset returns.
		int i = mixerModel.groups.count + (mixerModel.groupType.count<<1) + mixerModel.mixes.count + (mixerModel.mixType.count<<1);
		// The base is 21*i plus twice the matrix and main type counts; with i=10, one matrix type
		// and one main type, that is 210 + 2 + 2 = 214.
		base = i + (i*20) + (model.matrixType.count<<1) + (model.mainType.count<<1);
	}

	@Override
	protected final int baseOffset()
	{
		return mixerModel.groups.count + (mixerModel.groupType.count<<1) + mixerModel.mixes.count + (mixerModel.mixType.count<<1);
	}

	@Override
	public final int tertiaryAddress(int i)
    {
        // This ignores the base and steps by 2 from the fixed value 8556.
        return 8556 + (i << 1);
    }

	@Override
	protected final boolean isScaled()
    {
        return true;
    }
}
