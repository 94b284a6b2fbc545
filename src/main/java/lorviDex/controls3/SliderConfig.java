/*
 * Describes a slider that reuses KnobConfig's action mapping and visibility rules and adds one
 * integer orientation stored under "orient". Its editor view is an orientation panel instead of
 * the knob's range panel.
 */
package lorviDex.controls3;

import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.OrientationSettings;

public final class SliderConfig extends KnobConfig {
	/**
	 * Starts at 2, unlike the bar widgets, which start at 0; a missing key on load keeps this
	 * value.
	 */
	private int orient = 2;

	public SliderConfig() {
		label = "[label]";
	}

	@Override
	public final Settings save() {
		Settings settings = super.save();
		settings.putInt("orient", orient);
		return settings;
	}

	@Override
	public final void load(Settings settings) {
		// The call goes through KnobConfig to the base widget, so the shared settings load before
		// the orientation.
		super.load(settings);
		orient = settings.getInt("orient", orient);
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new OrientationSettings(navigator);
	}

	@Override
	public final String getType() {
		return "slider";
	}

	@Override
	public final int getMinWidth() {
		return 2;
	}

	@Override
	public final int getMinHeight() {
		return 2;
	}
}
