/*
 * Supplies the dark palette. applyColors first lets Theme build primaryColors, then sets accent,
 * highlight and border. Each create method builds a new palette object from fixed RGB values and
 * the shared surface and outline fields. createProgressColors reads primaryColors and so depends
 * on applyColors having run. The switch colors come from a static helper that LightTheme also
 * calls.
 */
package lorviDex.theme2;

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
import lorviDex.theme.Theme;

import static lorviDex.mo.Color.ofArgb;
import static lorviDex.mo.Color.ofRgb;

/**
 * DARK THEME
 * Theme using a dark color palette.
 */
public final class DarkTheme extends Theme {

    // =========================================================================
    // 🔹 DARK THEME COLORS
    // =========================================================================

    private final Color surfaceColor = ofRgb(229, 229, 229);
    /**
     * Reused as the second and third entries of the primary, checked and toggle triples;
     * LightTheme declares the same two values.
     */
    private final Color outlineColor = ofRgb(78, 77, 92);

    // =========================================================================
    // 🔹 APPLY COLORS
    // =========================================================================

    @Override
    public void applyColors() {
        // Must come first because it fills primaryColors. The three assignments below are not made
        // by Theme.applyColors.
        super.applyColors();
        accentColor = ofRgb(42, 51, 63);
        highlightColor = ofRgb(5, 126, 144);
        borderColor = ofRgb(86, 86, 98);
    }

    // =========================================================================
    // 🔹 COLOR CREATION METHODS
    // =========================================================================

    @Override
    public StylePair<Color> createPrimaryColors() {
        // This class does not override createBackgroundColors, so the focused triple is Theme's
        // default one.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofRgb(86, 86, 98),
                        surfaceColor,
                        outlineColor

                ),
                // Focused state
                createBackgroundColors()
        );
    }

    @Override
    public TriColor<Color> createPanelColors() {
        // Returns a new TriColor per call; the third entry is built with ofArgb rather than ofRgb.
        return new TriColor<>(
                ofRgb(150, 150, 150),
                ofRgb(255, 255, 255),
                ofArgb(100, 0, 0, 150)
        );
    }

    @Override
    public StylePair<Color> createCheckedColors() {
        // In both states the second and third entries are surfaceColor and outlineColor, and only
        // the first entry changes. LightTheme returns the same values.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofRgb(86, 23, 23),
                        surfaceColor,
                        outlineColor
                ),
                // Focused state
                new ColorTriple<>(
                        ofRgb(255, 0, 0),
                        surfaceColor,
                        outlineColor
                )
        );
    }

    @Override
    public StylePair<Color> createToggleColors() {
        // Like the checked pair, except that the focused triple's middle entry is ofRgb(0, 0, 0)
        // instead of surfaceColor.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofRgb(114, 74, 4),
                        surfaceColor,
                        outlineColor
                ),
                // Focused state
                new ColorTriple<>(
                        ofRgb(255, 210, 0),
                        ofRgb(0, 0, 0),
                        outlineColor
                )
        );
    }

    @Override
    public TriTone<Color> createProgressColors() {
        // Reads primaryColors.secondary, unlike the light theme, which reads primary. It throws if
        // applyColors has not run.
        return new TriTone<>(
                ofRgb(41, 42, 48),
                ofRgb(38, 47, 93),
                primaryColors.secondary.accent
        );
    }

    @Override
    public ButtonColors<Color> createSwitchColors() {
        // Delegates to the static helper, so DarkTheme and LightTheme get equal switch colors,
        // each call still building a new ButtonColors.
        return defaultButtonColors();
    }

    /**
     * Switch colors shared with the light theme.
     */
    protected static ButtonColors<Color> defaultButtonColors() {
        // Static and protected, LightTheme can call it because both classes sit in the
        // lorviDex.theme2 package. It holds seven entries, the last built with ofArgb.
        return new ButtonColors<>(
                ofRgb(250, 31, 20),
                ofRgb(105, 23, 23),
                ofRgb(250, 210, 20),
                ofRgb(110, 63, 19),
                ofRgb(121, 252, 19),
                ofRgb(40, 58, 22),
                ofArgb(80, 200, 0, 0)
        );
    }

    @Override
    public DualTone<Color> createSliderTrackColors() {
        // Two entries for the slider track, built fresh on every call.
        return new DualTone<>(
                ofRgb(25, 81, 90),
                ofRgb(66, 226, 249)
        );
    }

    @Override
    public SixTone<Color> createScrollColors() {
        // The last two ofArgb entries are the same as those in LightTheme and HighContrastTheme;
        // the first four belong to this theme.
        return new SixTone<>(
                ofRgb(0, 255, 0),
                ofRgb(0, 130, 0),
                ofRgb(21, 21, 21),
                ofRgb(149, 165, 166),
                ofArgb(200, 200, 0, 0),
                ofArgb(90, 52, 152, 219)
        );
    }

    @Override
    public TriTone<Color> createTabColors() {
        return new TriTone<>(
                ofRgb(52, 73, 94),
                ofRgb(44, 62, 80),
                ofRgb(192, 57, 43)
        );
    }

    @Override
    public Color getTextColor() {
        // The get methods call ofRgb on every call instead of returning a stored Color.
        return ofRgb(255, 255, 255);
    }

    @Override
    public Color getDisabledColor() {
        return ofRgb(150, 150, 150);
    }

    @Override
    public Color getHintColor() {
        return ofRgb(22, 26, 33);
    }

    @Override
    public StylePair<Color> createChipColors() {
        // Chip triples are built from two colors, unlike the three-argument triples elsewhere. The
        // default state reuses surfaceColor.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofArgb(60, 39, 174, 96),
                        surfaceColor
                ),
                // Filled/selected state
                new ColorTriple<>(
                        ofArgb(255, 39, 194, 96),
                        ofRgb(0, 0, 0)
                )
        );
    }

    @Override
    public TextColors<Color> createInputColors() {
        // Input and focus colors share their first and third entries and differ in the second and
        // fourth.
        return new TextColors<>(
                ofRgb(14, 145, 164),
                ofRgb(84, 116, 163),
                ofRgb(227, 227, 227),
                ofRgb(255, 255, 255)
        );
    }

    @Override
    public TextColors<Color> createFocusColors() {
        return new TextColors<>(
                ofRgb(14, 145, 164),
                ofRgb(47, 60, 82),
                ofRgb(227, 227, 227),
                ofRgb(100, 100, 100)
        );
    }

    @Override
    public Color getIconColor() {
        // Same RGB values as the first scroll color.
        return ofRgb(0, 255, 0);
    }
}
