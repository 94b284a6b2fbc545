/*
 * Describes a channel split widget with an empty label and zero margin, edited through the base
 * settings panel. It defaults to one unit wide and zero high, with a minimum of zero wide and two
 * high.
 */
package lorviDex.controls3;

import lorviDex.widget.Component;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.BaseSettings;

public final class ChannelSplitConfig extends Widget<Component> {
	/**
	 * Clears the label text and margin that the base widget would otherwise supply.
	 */
	public ChannelSplitConfig() {
		label = "";
		margin = 0;
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new BaseSettings(navigator);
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
		return "chSplit";
	}

	@Override
	public final int getMinWidth() {
		return 0;
	}

	@Override
	public final int getMinHeight() {
		return 2;
	}
}
