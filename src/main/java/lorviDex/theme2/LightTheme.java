/*
 * Supplies the light palette, built the same way as DarkTheme. applyColors lets Theme build
 * primaryColors first and then sets accent, highlight and border. Each create method builds a new
 * object from fixed RGB values or the shared surface and outline fields. createProgressColors
 * reads primaryColors, so it needs applyColors to have run. Switch colors are borrowed from
 * DarkTheme's static helper, and the checked and toggle pairs repeat DarkTheme's values exactly.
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
 * LIGHT THEME
 * Theme using a light color palette.
 */
public final class LightTheme extends Theme {

    // =========================================================================
    // 🔹 LIGHT THEME COLORS
    // =========================================================================

    private final Color surfaceColor = ofRgb(229, 229, 229);
    /**
     * Same values as DarkTheme's surfaceColor and outlineColor. They feed the checked, toggle and
     * chip triples.
     */
    private final Color outlineColor = ofRgb(78, 77, 92);

    // =========================================================================
    // 🔹 APPLY COLORS
    // =========================================================================

    @Override
    public void applyColors() {
        // Runs first to fill primaryColors. The three fields below are set only here.
        super.applyColors();
        accentColor = ofRgb(180, 180, 180);
        highlightColor = ofRgb(20, 20, 20);
        borderColor = ofRgb(30, 30, 30);
    }

    // =========================================================================
    // 🔹 COLOR CREATION METHODS
    // =========================================================================

    @Override
    public StylePair<Color> createPrimaryColors() {
        // The default triple is defined inline, and the focused triple is Theme's
        // createBackgroundColors default, which this class does not override.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofRgb(240, 240, 240),
                        ofRgb(0, 0, 0),
                        ofRgb(0, 0, 0)

                ),
                // Focused state
                createBackgroundColors()
        );
    }

    @Override
    public TriColor<Color> createPanelColors() {
        // Three panel colors; only the third is built with ofArgb.
        return new TriColor<>(
                ofRgb(0, 0, 0),
                ofRgb(30, 30, 30),
                ofArgb(100, 50, 50, 50)
        );
    }

    @Override
    public StylePair<Color> createCheckedColors() {
        // Identical to DarkTheme's checked pair: the first entry changes between states, and
        // surfaceColor and outlineColor stay.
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
        // Identical to DarkTheme's toggle pair, including ofRgb(0, 0, 0) as the middle entry of
        // the focused state.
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

    /**
     * Pairs with DarkTheme's version, which reads the other half of primaryColors. Calling it on a
     * freshly built LightTheme fails because primaryColors is still null.
     */
    @Override
    public TriTone<Color> createProgressColors() {
        // Reads primaryColors.primary, so applyColors must have run first. The Color cast is kept
        // as written.
        return new TriTone<>(
                ofRgb(180, 180, 180),
                ofRgb(38, 47, 93),
                primaryColors.primary.accent
        );
    }

    @Override
    public ButtonColors<Color> createSwitchColors() {
        // Calls the protected static helper through DarkTheme, which is allowed because both
        // classes share a package. Each call gets a new object.
        return DarkTheme.defaultButtonColors();
    }

    @Override
    public DualTone<Color> createSliderTrackColors() {
        // Both entries share their last three ofArgb components and differ only in the first.
        return new DualTone<>(
                ofArgb(30, 0, 0, 0),
                ofArgb(255, 0, 0, 0)
        );
    }

    @Override
    public SixTone<Color> createScrollColors() {
        // The final two ofArgb entries are the same in all three shown themes.
        return new SixTone<>(
                ofRgb(0, 0, 0),
                ofRgb(100, 100, 100),
                ofRgb(240, 240, 240),
                ofRgb(20, 20, 20),
                ofArgb(200, 200, 0, 0),
                ofArgb(90, 52, 152, 219)
        );
    }

    @Override
    public TriTone<Color> createTabColors() {
        // Three tab colors, built fresh on every call.
        return new TriTone<>(
                ofRgb(255, 255, 255),
                ofRgb(200, 200, 200),
                ofRgb(0, 0, 0)
        );
    }

    @Override
    public Color getTextColor() {
        // Text and icon colors use the same RGB values, and the get methods call ofRgb each time.
        return ofRgb(0, 0, 0);
    }

    @Override
    public Color getDisabledColor() {
        // A single disabled color, rebuilt on every call.
        return ofRgb(57, 57, 57);
    }

    @Override
    public Color getHintColor() {
        // The hint color's RGB values equal the first entry of both text color groups below.
        return ofRgb(200, 200, 200);
    }

    @Override
    public StylePair<Color> createChipColors() {
        // Chip triples are built from two colors, and both states keep surfaceColor as the second
        // entry.
        return new StylePair<>(
                // Default state
                new ColorTriple<>(
                        ofRgb(150, 150, 150),
                        surfaceColor
                ),
                // Filled/selected state
                new ColorTriple<>(
                        ofRgb(0, 0, 0),
                        surfaceColor
                )
        );
    }

    @Override
    public TextColors<Color> createInputColors() {
        // Input and focus colors share their first and third entries and differ in the second and
        // fourth.
        return new TextColors<>(
                ofRgb(200, 200, 200),
                ofRgb(0, 0, 0),
                ofRgb(0, 0, 0),
                ofRgb(255, 255, 255)
        );
    }

    @Override
    public TextColors<Color> createFocusColors() {
        return new TextColors<>(
                ofRgb(200, 200, 200),
                ofRgb(200, 200, 200),
                ofRgb(0, 0, 0),
                ofRgb(50, 50, 50)
        );
    }

    @Override
    public Color getIconColor() {
        // Same RGB values as getTextColor.
        return ofRgb(0, 0, 0);
    }
}
