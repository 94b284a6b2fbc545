/*
 * Base for widget color themes. It holds shared color constants, mutable color fields that
 * subclasses fill in, and abstract methods that each return one group of widget colors.
 * applyColors stores createPrimaryColors' result in primaryColors, so that field stays null until
 * applyColors runs. The shown subclasses extend applyColors to set accent, highlight and border,
 * and two of them use createBackgroundColors' default triple as the second half of their primary
 * pair.
 */
package lorviDex.theme;

import lorviDex.mo.Color;
import lorviDex.palette2.ButtonColors;
import lorviDex.palette2.ColorTriple;
import lorviDex.palette2.DualTone;
import lorviDex.palette2.TriTone;
import lorviDex.palette2.SixTone;
import lorviDex.palette2.StylePair;
import lorviDex.palette2.TextColors;
import lorviDex.palette2.TriColor;
import lorviDex.palette2.TriTone;

import static lorviDex.mo.Color.ofArgb;
import static lorviDex.mo.Color.ofRgb;

/**
 * BASE THEME
 * <p>
 * Supplies the colors used to draw the widgets.
 */
public abstract class Theme {

    // =========================================================================
    // 🔹 STANDARD COLORS
    // =========================================================================

    public static final Color DARK_GRAY = ofRgb(46, 46, 46);         // #2E2E2E
    public static final Color LIGHT_GRAY = ofRgb(220, 220, 220);     // #DCDCDC
    public static final Color RED = ofRgb(211, 41, 41);           // #D32929
    public static final Color GREEN = ofRgb(65, 221, 41);           // #41DD29
    public static final Color BLUE = ofRgb(41, 101, 211);          // #2965D3
    public static final Color YELLOW = ofRgb(246, 239, 75);          // #F6EF4B
    public static final Color PINK = ofRgb(229, 101, 216);         // #E565D8
    public static final Color CYAN = ofRgb(41, 211, 197);         // #29D3C5
    public static final Color WHITE = ofRgb(255, 255, 255);          // #FFFFFF
    public static final Color BLACK = ofRgb(0, 0, 0);          // #000000

    // =========================================================================
    // 🔹 THEME COLOR FIELDS
    // =========================================================================

    public StylePair<Color> primaryColors;
    /**
     * accentColor, highlightColor and borderColor have no initializer and stay null until a
     * subclass's applyColors assigns them.
     */
    public Color accentColor;
    public Color highlightColor;
    public Color borderColor;
    /**
     * Unlike the other color fields, shadowColor has a value as soon as the object is built.
     */
    public Color shadowColor = ofArgb(130, 0, 0, 0);

    // =========================================================================
    // 🔹 ABSTRACT METHODS - Theme-Specific
    // =========================================================================

    protected abstract StylePair<Color> createPrimaryColors();

    /**
     * Not abstract: DarkTheme and LightTheme inherit this triple, while HighContrastTheme
     * overrides it.
     */
    protected ColorTriple<Color> createBackgroundColors() {
        return new ColorTriple<Color>(ofRgb(42, 42, 42), ofRgb(255, 255, 255), ofRgb(0, 255, 0));
    }

    public void applyColors() {
        // This is an overridable call that runs subclass code. Because applyColors is called after
        // construction, for example by ThemeFactory, subclass fields such as surfaceColor are
        // already set when createPrimaryColors reads them.
        primaryColors = createPrimaryColors();
    }

    /**
     * In the shown themes each create method builds a new palette object on every call, so
     * repeated calls return distinct objects.
     */
    public abstract TriColor<Color> createPanelColors();

    public abstract StylePair<Color> createCheckedColors();

    public abstract StylePair<Color> createToggleColors();

    public abstract TriTone<Color> createProgressColors();

    public abstract ButtonColors<Color> createSwitchColors();

    public abstract DualTone<Color> createSliderTrackColors();

    public abstract SixTone<Color> createScrollColors();

    public abstract TriTone<Color> createTabColors();

    /**
     * The get methods return a single Color, where the create methods return a palette group.
     */
    public abstract Color getTextColor();

    public abstract Color getDisabledColor();

    public abstract Color getHintColor();

    public abstract StylePair<Color> createChipColors();

    public abstract TextColors<Color> createInputColors();

    public abstract TextColors<Color> createFocusColors();

    public abstract Color getIconColor();
}
