/*
 * Extends ChannelBank with five stereo channel groups, each built from a long name, a short name
 * and a number, and adds their counts to the channel total so that the model subclasses below only
 * need to set each group's count and start.
 */
package lorviDex.ed;

import lorviDex.mixer.ChannelBank;
import lorviDex.channel.ChannelGroup;

public abstract class MixerModelBase extends ChannelBank {

	public final ChannelGroup fxSendType = new ChannelGroup("St FX send", "StFxSnd", 2);
	public final ChannelGroup mixType = new ChannelGroup("St Mix", "StMix", 4);
	public final ChannelGroup groupType = new ChannelGroup("St Group", "StGrp", 5);
	public final ChannelGroup matrixType = new ChannelGroup("St Matrix", "StMtx", 7);
	public final ChannelGroup mainType = new ChannelGroup("St Main", "StMain", 6);

	@Override
	public final int countChannels() {
		// Sums the base total with all five groups declared here, including any group a model
		// leaves unset.
		return super.countChannels() + mixType.count + fxSendType.count + groupType.count + matrixType.count + mainType.count;
	}
}
