/*
 * Describes a channel strip widget with an empty label, edited through the base settings panel. It
 * defaults to one unit high and needs a minimum of one unit of height and no width.
 */
package lorviDex.controls3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.BaseSettings;
import lorviDex.widget.Component;

public final class ChannelStripConfig extends Widget<Component> {
	public ChannelStripConfig() {
		label = "";
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new BaseSettings(navigator);
	}

	@Override
	public final int getDefaultHeight() {
		return 1;
	}

	@Override
	public final String getType() {
		return "chStrip";
	}

	@Override
	public final int getMinWidth() {
		return 0;
	}

	@Override
	public final int getMinHeight() {
		return 1;
	}
}
