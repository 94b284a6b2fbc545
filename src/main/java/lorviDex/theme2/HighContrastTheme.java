/*
 * Extends SolarizedTheme and overrides every palette method except createPanelColors, which is
 * left to SolarizedTheme. Entries come from named color constants inherited from the Solarized
 * class, plus a few ofArgb values. applyColors runs the parent's version and then replaces accent,
 * highlight and border. Only createPrimaryColors depends on another method of this class, through
 * createBackgroundColors.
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
import lorviDex.palette2.TriTone;

import static lorviDex.mo.Color.ofArgb;

/**
 * HIGH CONTRAST THEME
 * Built on the Solarized palette.
 */
public final class HighContrastTheme extends SolarizedTheme {

    // =========================================================================
    // 🔹 APPLY COLORS
    // =========================================================================

    @Override
    public void applyColors() {
        // Whatever SolarizedTheme sets here, the three assignments below then overwrite accent,
        // highlight and border.
        super.applyColors();
        accentColor = BASE2;
        highlightColor = BASE1;
        borderColor = BASE3;
    }

    // =========================================================================
    // 🔹 COLOR CREATION METHODS
    // =========================================================================

    @Override
    public StylePair<Color> createPrimaryColors() {
        // The focused triple comes from this class's createBackgroundColors override below, not
        // from Theme's default.
        return new StylePair<>(
                new ColorTriple<>(BASE2, BASE02, BASE0), createBackgroundColors()
        );
    }

    @Override
    public ColorTriple<Color> createBackgroundColors() {
        // Overrides Theme's protected method and widens it to public.
        return new ColorTriple<>(BLUE2, BASE03, BASE1);
    }

    @Override
    public StylePair<Color> createCheckedColors() {
        // BASE3 is the second entry in both states. The focused state swaps in RED2 and ORANGE for
        // the first and third entries.
        return new StylePair<>(
                new ColorTriple<>(RED_DARK, BASE3, BASE00),
                new ColorTriple<>(RED2, BASE3, ORANGE)
        );
    }

    /**
     * The toggle states differ only in their first entry.
     */
    @Override
    public StylePair<Color> createToggleColors() {
        return new StylePair<>(
                new ColorTriple<>(YELLOW_DARK, BASE3, BASE00),
                new ColorTriple<>(YELLOW2, BASE3, BASE00)
        );
    }

    @Override
    public TriTone<Color> createProgressColors() {
        // Unlike the Dark and Light versions, this reads no field, so it also works before
        // applyColors has run.
        return new TriTone<>(
                BASE2,
                BLUE_DARK,
                BLUE2
        );
    }

    @Override
    public ButtonColors<Color> createSwitchColors() {
        // Same seven-entry layout as DarkTheme.defaultButtonColors and the same final ofArgb
        // entry, but the other six are named constants.
        return new ButtonColors<>(
                PURE_RED,
                RED_DARK,
                ORANGE_BRIGHT,
                YELLOW_DARK,
                GREEN_BRIGHT,
                GREEN_DARK,
                ofArgb(80, 200, 0, 0)
        );
    }

    @Override
    public DualTone<Color> createSliderTrackColors() {
        return new DualTone<>(
                BASE1,
                BLUE2
        );
    }

    @Override
    public SixTone<Color> createScrollColors() {
        // The last two ofArgb entries match the dark and light themes, and the first four come
        // from the base palette.
        return new SixTone<>(
                BASE02,
                BASE01,
                BASE3,
                BASE0,
                ofArgb(200, 200, 0, 0),
                ofArgb(90, 52, 152, 219)
        );
    }

    @Override
    public TriTone<Color> createTabColors() {
        return new TriTone<>(
                BASE2,
                BASE3,
                RED2
        );
    }

    @Override
    public Color getTextColor() {
        // Text and icon colors are both BASE03, while the hint below uses BASE3.
        return BASE03;

    }

    @Override
    public Color getDisabledColor() {
        return BASE02;
    }

    @Override
    public Color getHintColor() {
        return BASE3;
    }

    @Override
    public StylePair<Color> createChipColors() {
        // Two-color chip triples, as in the other themes.
        return new StylePair<>(
                new ColorTriple<>(BASE3, BASE02),
                new ColorTriple<>(GREEN2, BASE03)
        );
    }

    @Override
    public TextColors<Color> createInputColors() {
        // Input and focus colors share BASE03 and BASE01 in the first and third places and differ
        // in the second and fourth.
        return new TextColors<>(BASE03, BLUE2, BASE01, BASE02);
    }

    @Override
    public TextColors<Color> createFocusColors() {
        return new TextColors<>(BASE03, FOCUS_TONE, BASE01, BASE00);
    }

    @Override
    public Color getIconColor() {
        return BASE03;
    }
}
