/*
 * Describes a mixer widget with an empty label and zero margin that adds no settings and uses an
 * empty settings panel. It defaults to one unit wide and zero high and needs a minimum width of
 * one.
 */
package lorviDex.controls3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.EmptySettings;

public final class MixerConfig extends Widget {
	public MixerConfig() {
		// Clears the label text and margin that the base widget would otherwise supply.
		label = "";
		margin = 0;
	}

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
		return "mixer";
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
