/*
 * Describes a list of send buttons over a send section, with an empty label and one integer
 * orientation stored under "orient" beside the base settings. Its editor view is a label settings
 * panel, and it defaults to one unit wide and zero high with no minimum size.
 */
package lorviDex.controls3;

import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.signaltap.SendSection;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.LabelSettings;

public final class SofButtonListConfig extends Widget<SendSection> {
	/**
	 * Defaults to 0. save writes it after the base settings, and load reads it back with the
	 * current value as the fallback when the key is missing.
	 */
	private int orient = 0;

	public SofButtonListConfig() {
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

	/**
	 * Unlike SofBarConfig, this widget also overrides the default width, setting it to one unit.
	 */
	@Override
	public final int getDefaultWidth() {
		return 1;
	}

	@Override
	public final int getDefaultHeight() {
		return 0;
	}

	@Override
	public final String getType() {
		return "sofButtonList";
	}

	@Override
	public final int getMinWidth() {
		return 0;
	}

	@Override
	public final int getMinHeight() {
		return 0;
	}
}
