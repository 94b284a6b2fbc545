/*
 * Processor whose step lowers all four flow gauges on every channel of its mixer by the given
 * amount.
 */
package lorviDex.strategy;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;

public class PhaseBlock extends BaseProcessor {
	public PhaseBlock(MixerBase<?> mxBase, int amount) {
		super(mxBase, amount);
	}

	@Override
	public void applyAmount(int n) {
		Channel[] items = this.context.channels;

		for(int i = 0; i < items.length; ++i) {
			applyToNode(items[i], n);
		}
	}
}
