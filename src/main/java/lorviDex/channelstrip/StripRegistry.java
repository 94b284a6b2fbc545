/*
 * Central table of every strip type, used to turn a saved StripConfig back into a live descriptor.
 */
package lorviDex.channelstrip;

import lorviDex.channelstrip.ChannelButton;
import lorviDex.channelstrip.ChannelIcon;
import lorviDex.channelstrip.DcaLabel;
import lorviDex.channelstrip.DynamicThresholdMeter;
import lorviDex.channelstrip.Fader;
import lorviDex.channelstrip.GateThresholdMeter;
import lorviDex.channelstrip.InfoLabel;
import lorviDex.channelstrip.InputSource;
import lorviDex.channelstrip.Mute;
import lorviDex.channelstrip.MuteGroupLabel;
import lorviDex.channelstrip.MixTarget;
import lorviDex.channelstrip.Pan;
import lorviDex.channelstrip.SoloAction;

public final class StripRegistry {

	/**
	 * Builds fresh instances on each call, so descriptors handed out by findMatching never share
	 * mutable height fields.
	 */
	public static StripBase<?>[] allStrips() {
		return new StripBase<?>[] { new InputSource(), new DcaLabel(), new MuteGroupLabel(), new InfoLabel(),
				new lorviDex.channelstrip.Gain(), new GateThresholdMeter(), new DynamicThresholdMeter(),
				new lorviDex.channelstrip.Peq(), new Pan(), new SoloAction(), new ChannelButton(), new Mute(),
				new Fader(), new MixTarget(), new ChannelIcon() };
	}

	/**
	 * Linear search by id; the first match gets the saved height and portraitHeight copied in, and
	 * an unknown id returns null.
	 */
	public static StripBase<?> findMatching(StripConfig cfg) {
		for (StripBase<?> s : allStrips()) {
			if (s.id.equals(cfg.id)) {
				s.height = cfg.height;
				s.portraitHeight = cfg.portraitHeight;
				return s;
			}
		}
		return null;
	}

}
