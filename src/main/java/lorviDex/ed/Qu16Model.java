/*
 * Sets group counts and start indices for the 16-input model, names it "/qu16", and lists its
 * groups in index order. Each start is the previous start plus that group's count: aux starts at
 * 16 after 16 inputs, then 16+3=19, 23, 27, 30, 32 and 33.
 */
package lorviDex.ed;

import lorviDex.mixer.Routing;
import lorviDex.channel.ChannelGroup;
import lorviDex.palette.ColorPresets;

import java.util.ArrayList;
import java.util.List;

public final class Qu16Model extends MixerModelBase {

	public Qu16Model() {
		inputs.count = 16;
		aux.count = 3;
		fxReturns.count = 4;
		mixes.count = 4;
		mixType.count = 3;
		fxSends.count = 2;
		mains.count = 1;
		dcas.count = 4;

		aux.start = 16;
		fxReturns.start = 19;
		mixes.start = 23;
		mixType.start = 27;
		fxSends.start = 30;
		mains.start = 32;
		dcas.start = 33;

		// Cleared last, after all the count and start assignments above.
		changed = false;
	}

	@Override
	public final String getLabel() {
		return "/qu16";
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
		result.add(mains);
		result.add(dcas);
		return result;
	}
}
