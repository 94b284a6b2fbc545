/*
 * Describes a layer bar widget with an empty label that stores one integer orientation under
 * "orient" beside the base settings. Its editor view is a label settings panel. It defaults to
 * zero height and needs a minimum width of one.
 */
package lorviDex.controls3;

import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.LabelSettings;

/**
 * Extends the raw Widget type, so no component type is fixed.
 */
public final class LayerBarConfig extends Widget {
	/**
	 * Defaults to 0. load falls back to the current value when the "orient" key is missing.
	 */
	private int orient = 0;

	public LayerBarConfig() {
		label = "";
	}

	@Override
	public final Settings save() {
		Settings settings = super.save();
		settings.putInt("orient", orient);
		return settings;
	}

	@Override
	public final void load(Settings settings) {
		super.load(settings);
		orient = settings.getInt("orient", orient);
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new LabelSettings(navigator);
	}

	@Override
	public final int getDefaultHeight() {
		return 0;
	}

	@Override
	public final String getType() {
		return "layerBar";
	}

	@Override
	public final int getMinWidth() {
		return 1;
	}

	@Override
	public final int getMinHeight() {
		return 0;
	}
}
