/*
 * Parameter for a pitch channel's level, labelled LEVEL, holding the channel it belongs to.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class ChannelLabel extends ScaledParam {

	final DualPitch.PitchChannel channel;

	ChannelLabel(DualPitch.PitchChannel channel) {
		this.channel = channel;
	}

	@Override
	public String getLabel() {
		return "LEVEL";
	}
}
