package lorviDex.console4;

import lorviDex.parameter.PeqControl;
import lorviDex.setup.ChannelSetup;

public final class EqBand extends lorviDex.channelitems.EqBand {
	/**
	 * Adds nothing to the base band.
	 */
	public EqBand(String str, ChannelSetup configSetup, int i, PeqControl peqControl) {
		super(str, configSetup, i, peqControl);
	}
}
