/*
 * Passes path, setup, band number and owning equalizer unchanged to the shared EqBand base.
 */
package lorviDex.console4;

import lorviDex.parameter.PeqControl;
import lorviDex.setup.ChannelSetup;

public final class EqBand extends lorviDex.channelitems.EqBand {
	public EqBand(String path, ChannelSetup setup, int num, PeqControl eq) {
		super(path, setup, num, eq);
	}
}
