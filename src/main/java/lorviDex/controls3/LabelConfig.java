/*
 * Describes a text label widget with zero margin and a label template, storing one integer text
 * position under "tpos" beside the base settings. Its editor view is a text position panel, and it
 * defaults to one unit high with no minimum size.
 */
package lorviDex.controls3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.settings.Settings;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.TextPositionSettings;

public final class LabelConfig extends Widget<Label> {
	/**
	 * Starts at 0; load keeps the current value when the "tpos" key is missing.
	 */
	private int tpos;
	public LabelConfig() {
		// Single-line template with placeholders left for the base widget to fill.
		label = "[label]: [value]";
		margin = 0;
	}

	@Override
	public final void load(Settings settings) {
		super.load(settings);
		tpos = settings.getInt("tpos", tpos);
	}

	@Override
	public final Settings save() {
		Settings settings = super.save();
		settings.putInt("tpos", tpos);
		return settings;
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new TextPositionSettings(navigator);
	}

	@Override
	public final int getDefaultHeight() {
		return 1;
	}

	@Override
	public final String getType() {
		return "lbl";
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
