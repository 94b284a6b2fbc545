/*
 * Describes a background widget that stores one integer style beside the base widget's settings
 * and writes it back under the same "style" key. Its editor view is a theme panel given the shared
 * colour presets from ButtonConfig, and it reports zero default height and zero minimum size.
 */
package lorviDex.controls3;

import lorviDex.widget.Component;
import lorviDex.settings.Settings;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.ThemeSettings;

public final class BackgroundConfig extends Widget<Component> {
	private int style = 0;

	@Override
	public final void load(Settings settings) {
		super.load(settings);
		// A missing "style" key leaves the current value, so a fresh widget keeps 0.
		style = settings.getInt("style", style);
	}

	@Override
	public final Settings save() {
		Settings settings = super.save();
		settings.putInt("style", style);
		return settings;
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new ThemeSettings(navigator, ButtonConfig.getColorPresets());
	}

	@Override
	public final int getDefaultHeight() {
		return 0;
	}

	@Override
	public final String getType() {
		return "bg";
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
