package lorviDex.sqconfig;

import lorviDex.channel.ChannelGroup;
import lorviDex.colors.ColorPalette;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.Routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel layout of the SQ family: 48 inputs, 8 FX returns, 12 mixes, 12 groups, 4 FX sends,
 * 3 matrices, the main and 8 DCAs. Mixes, groups, FX sends and matrices sit next to each other in
 * that order, which is also the order of a channel's sends.
 */
public final class SqLayout extends ChannelBank {

	/** Sends block read first in a channel's state record: the group sends, after the mix sends in the sends array. */
	public final ChannelGroup headGroup = groups;
	/** First block of the sends array: the mix sends. */
	public final ChannelGroup mainGroup = mixes;
	/** Sends following mixes and groups in the sends array: the FX sends. */
	public final ChannelGroup tailGroup = fxSends;

	public SqLayout() {
		inputs.count = 48;
		fxReturns.count = 8;
		mixes.count = 12;
		groups.count = 12;
		fxSends.count = 4;
		matrices.count = 3;
		mains.count = 1;
		dcas.count = 8;
		assignIndices();

		changed = false;
	}

	@Override
	public final String getLabel() {
		return "/sq";
	}

	@Override
	public final Routing createDescriptor() {
		return new ColorPalette();
	}

	@Override
	public final List<ChannelGroup> getChannelTypes() {
		List<ChannelGroup> result = new ArrayList<>();
		result.add(inputs);
		result.add(fxReturns);
		result.add(mixes);
		result.add(groups);
		result.add(fxSends);
		result.add(matrices);
		result.add(mains);
		result.add(dcas);
		return result;
	}
}
