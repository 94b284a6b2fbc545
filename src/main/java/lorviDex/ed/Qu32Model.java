/*
 * Sets group counts and start indices for the 32-input model, names it "/qu32", and lists its
 * groups in index order. It has four groups where the 24-input model has two. Each start is the
 * previous start plus its count: 32, 35, 39, 43, 46, 50, 54, 56, 57.
 */
package lorviDex.ed;

import lorviDex.mixer.Routing;
import lorviDex.channel.ChannelGroup;
import lorviDex.palette.ColorPresets;

import java.util.ArrayList;
import java.util.List;

public final class Qu32Model extends MixerModelBase {

	public Qu32Model() {
		inputs.count = 32;
		aux.count = 3;
		fxReturns.count = 4;
		mixes.count = 4;
		mixType.count = 3;
		fxSends.count = 4;
		groupType.count = 4;
		matrixType.count = 2;
		mains.count = 1;
		dcas.count = 4;

		aux.start = 32;
		fxReturns.start = 35;
		mixes.start = 39;
		mixType.start = 43;
		fxSends.start = 46;
		groupType.start = 50;
		matrixType.start = 54;
		mains.start = 56;
		dcas.start = 57;

		// Cleared last, after all the count and start assignments above.
		changed = false;
	}

	@Override
	public final String getLabel() {
		return "/qu32";
	}

	@Override
	public final Routing createDescriptor() {
		return new ColorPresets();
	}

	/**
	 * The list order matches the start indices set in the constructor.
	 */
	@Override
	public final List<ChannelGroup> getChannelTypes() {
		List<ChannelGroup> result = new ArrayList<>();
		result.add(inputs);
		result.add(aux);
		result.add(fxReturns);
		result.add(mixes);
		result.add(mixType);
		result.add(fxSends);
		result.add(groupType);
		result.add(matrixType);
		result.add(mains);
		result.add(dcas);
		return result;
	}
}
