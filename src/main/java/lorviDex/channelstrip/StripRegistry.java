package lorviDex.channelstrip;

import lorviDex.channelStrip.ChannelButton;
import lorviDex.channelStrip.ChannelIcon;
import lorviDex.channelStrip.DcaLabel;
import lorviDex.channelStrip.DynamicThresholdMeter;
import lorviDex.channelStrip.Fader;
import lorviDex.channelStrip.GateThresholdMeter;
import lorviDex.channelStrip.InfoLabel;
import lorviDex.channelStrip.InputSource;
import lorviDex.channelStrip.Mute;
import lorviDex.channelStrip.MuteGroupLabel;
import lorviDex.channelStrip.MixTarget;
import lorviDex.channelStrip.Pan;
import lorviDex.channelStrip.SoloAction;

public final class StripRegistry {

	/**
	 * Returns new instances on every call, so changes made by findMatching never touch a shared
	 * registry.
	 */
	public static StripBase<?>[] allStrips() {
		return new StripBase<?>[] { new InputSource(), new DcaLabel(), new MuteGroupLabel(), new InfoLabel(),
				new lorviDex.channelStrip.Gain(), new GateThresholdMeter(), new DynamicThresholdMeter(),
				new lorviDex.channelStrip.Peq(), new Pan(), new SoloAction(), new ChannelButton(), new Mute(),
				new Fader(), new MixTarget(), new ChannelIcon() };
	}

	public static StripBase<?> findMatching(StripConfig cfg) {
		for (StripBase<?> s : allStrips()) {
			// The first strip with the same id gets the saved heights; a null cfg id returns null.
			if (s.id.equals(cfg.id)) {
				s.height = cfg.height;
				s.portraitHeight = cfg.portraitHeight;
				return s;
			}
		}
		return null;
	}

}
