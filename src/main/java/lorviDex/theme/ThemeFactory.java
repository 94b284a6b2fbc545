package lorviDex.theme;

import lorviDex.theme2.DarkTheme;
import lorviDex.theme2.HighContrastTheme;
import lorviDex.theme2.LightTheme;
import lorviDex.theme2.SolarizedTheme;

/**
 * THEME FACTORY
 *
 * Creates theme instances by type number.
 */
public final class ThemeFactory {

    /**
     * Creates the theme for the given type and applies its colors; unknown types get the dark theme.
     */
    public static Theme createTheme(int layoutFactory) {
        // The value is a Theme, despite the variable name. Numbers other than 1, 2 and 3 fall
        // through to DarkTheme.
        Theme factory;
        switch (layoutFactory) {
            case 1:
                factory = new LightTheme();
                break;

            case 3:
                factory = new HighContrastTheme();
                break;

            case 2:
                factory = new SolarizedTheme();
                break;

            default:
                factory = new DarkTheme();
                break;
        }

        // Must run before the theme is returned, because some builders read primaryColors and
        // would fail on null.
        factory.applyColors();
        return factory;
    }
}
