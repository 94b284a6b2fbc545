/*
 * Sets group counts and start indices for the 24-input model, names it "/qu24", and lists its
 * groups in index order. Unlike the 16-input model it also fills groupType and matrixType. Each
 * start is the previous start plus its count: 24, 27, 31, 35, 38, 42, 44, 46, 47.
 */
package lorviDex.ed;

import lorviDex.mixer.Routing;
import lorviDex.channel.ChannelGroup;
import lorviDex.palette.ColorPresets;

import java.util.ArrayList;
import java.util.List;

public final class Qu24Model extends MixerModelBase {

	public Qu24Model() {
		inputs.count = 24;
		aux.count = 3;
		fxReturns.count = 4;
		mixes.count = 4;
		mixType.count = 3;
		fxSends.count = 4;
		groupType.count = 2;
		matrixType.count = 2;
		mains.count = 1;
		dcas.count = 4;

		aux.start = 24;
		fxReturns.start = 27;
		mixes.start = 31;
		mixType.start = 35;
		fxSends.start = 38;
		groupType.start = 42;
		matrixType.start = 44;
		mains.start = 46;
		dcas.start = 47;

		// Cleared last, after all the count and start assignments above.
		changed = false;
	}

	@Override
	public final String getLabel() {
		return "/qu24";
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
