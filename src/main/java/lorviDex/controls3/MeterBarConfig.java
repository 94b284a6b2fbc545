/*
 * Describes a meter bar widget that adds no settings of its own and uses an empty settings panel.
 * It defaults to one unit wide and zero high with no minimum size.
 */
package lorviDex.controls3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.EmptySettings;

/**
 * Uses the raw Widget type and keeps the base label and margin.
 */
public final class MeterBarConfig extends Widget {
	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new EmptySettings(navigator);
	}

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
		return "meterbar";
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
