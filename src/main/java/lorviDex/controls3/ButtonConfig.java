/*
 * Describes a button widget over a check box, storing style, behaviour and label flag beside the
 * base settings under the keys "style", "behave" and "showLabel". A lazily built, shared table of
 * eight named colour pairs feeds this widget's behaviour panel and BackgroundConfig's theme panel.
 * Visibility combines the base widget's flag with the enabled state of the first bound action, and
 * each visibility change pushes that combined result into the check box once it exists.
 */
package lorviDex.controls3;

import lorviDex.action.Action;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.ColorTriple;
import lorviDex.palette2.NamedStylePair;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.BehaviourSettings;
import lorviDex.settings.Settings;
import lorviDex.theme.Theme;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

import java.util.HashMap;
import java.util.Map;

public final class ButtonConfig extends Widget<CheckBox> {
	/**
	 * Keys run from 0 to 7. Each entry holds a display name and two colour triples drawn from the
	 * theme or built here.
	 */
	private static final Map<Integer, NamedStylePair<Float>> colorPresets = new HashMap<Integer, NamedStylePair<Float>>();
	public static Map<Integer, NamedStylePair<Float>> getColorPresets() {
		// Filled only on the first call, so every entry takes the values of Component.theme at
		// that moment, and later theme changes do not reach the table.
		if (colorPresets.size() == 0) {
			colorPresets.put(0, new NamedStylePair<Float>("Regular", Component.theme.normalState.primary,
					Component.theme.normalState.secondary));
			colorPresets.put(1, new NamedStylePair<Float>("Red", Component.theme.hoverState.primary,
					Component.theme.hoverState.secondary));
			// Entries 3 to 7 build their first triple from a packed RGB value and their second
			// from a Theme constant passed through toFloatColor. Both triples keep the normal
			// state's border, so only the fill and accent differ from the theme entries.
			colorPresets.put(3, new NamedStylePair<Float>("Blue",
					new ColorTriple<Float>(ColorUtil.packRgb(0x11, 0x29, 0x59),
							Component.theme.normalState.primary.accent, Component.theme.normalState.primary.border),
					new ColorTriple<Float>(ColorUtil.toFloatColor(Theme.BLUE),
							Component.theme.normalState.primary.accent, Component.theme.normalState.primary.border)));
			colorPresets.put(4, new NamedStylePair<Float>("Green",
					new ColorTriple<Float>(ColorUtil.packRgb(0x1b, 0x59, 0x11),
							Component.theme.normalState.primary.accent, Component.theme.normalState.primary.border),
					new ColorTriple<Float>(ColorUtil.toFloatColor(Theme.GREEN),
							Component.theme.normalState.primary.accent, Component.theme.normalState.primary.border)));
			colorPresets.put(2, new NamedStylePair<Float>("Yellow", Component.theme.pressedState.primary,
					Component.theme.pressedState.secondary));
			// Entries 5, 6 and 7 use this packed black as the middle value of both triples instead
			// of the theme accent used by 3 and 4.
			final float black = ColorUtil.packRgb(0x00, 0x00, 0x00);
			colorPresets.put(5, new NamedStylePair<Float>("Magenta",
					new ColorTriple<Float>(ColorUtil.packRgb(0x5b, 0x27, 0x56),
							black, Component.theme.normalState.primary.border),
					new ColorTriple<Float>(ColorUtil.toFloatColor(Theme.PINK),
							black, Component.theme.normalState.primary.border)));
			colorPresets.put(6, new NamedStylePair<Float>("Cyan",
					new ColorTriple<Float>(ColorUtil.packRgb(0x17, 0x7a, 0x6d),
							black, Component.theme.normalState.primary.border),
					new ColorTriple<Float>(ColorUtil.toFloatColor(Theme.CYAN),
							black, Component.theme.normalState.primary.border)));
			colorPresets.put(7, new NamedStylePair<Float>("White",
					new ColorTriple<Float>(ColorUtil.packRgb(0x77, 0x77, 0x77),
							black, Component.theme.normalState.primary.border),
					new ColorTriple<Float>(ColorUtil.toFloatColor(Theme.LIGHT_GRAY),
							black, Component.theme.normalState.primary.border)));
		}
		return colorPresets;
	}
	private boolean showLabel = true;
	private int style = 0;
	private int behave = 0;

	public ButtonConfig() {
		// Two-line template whose placeholders are left for the base widget to fill.
		label = "[label]\n[value]";
	}

	@Override
	public final void load(Settings settings) {
		super.load(settings);
		// Each key falls back to the field's current value, so a settings object missing a key
		// keeps the defaults set above.
		style = settings.getInt("style", style);
		behave = settings.getInt("behave", behave);
		showLabel = settings.getBoolean("showLabel", showLabel);
	}

	@Override
	public final Settings save() {
		Settings settings = super.save();
		settings.putInt("style", style);
		settings.putInt("behave", behave);
		settings.putBoolean("showLabel", showLabel);
		return settings;
	}

	@Override
	public final ActionPanel createView(ActivityNavigator navigator) {
		return new BehaviourSettings(navigator, getColorPresets());
	}

	@Override
	public final void onVisibleChanged(boolean visible) {
		super.onVisibleChanged(visible);
		// The check box may not be built yet; without this check the next line would fail on null.
		if (content == null) {
			return;
		}
		// Uses isVisible() rather than the argument, so a disabled bound action still hides the
		// check box even when the widget is shown.
		content.setVisible(isVisible());
	}

	@Override
	public final boolean isVisible() {
		if (!super.isVisible()) {
			return false;
		}

		// Only the first binding decides. With no binding the button counts as visible, otherwise
		// it follows that action's enabled state.
		Action action = bindings.first();
		return action == null ? true : action.isEnabled();
	}

	@Override
	public final String getType() {
		return "btn";
	}

	@Override
	public final int getMinWidth() {
		return 1;
	}

	@Override
	public final int getMinHeight() {
		return 3;
	}
}
