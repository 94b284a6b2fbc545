/*
 * Converts a lorviDex.theme.Theme into packed float colors for widgets, all read once in the
 * constructor. Theme Color values go through ColorUtil.toFloatColor, so a null Color in any group
 * becomes 0f, while fixed colors are built from literal channels. Each palette group of the source
 * theme (input, focus, panel, progress, switch, slider, scroll and tab colors, plus the style
 * pairs) is copied member by member into the same shape with Float values. The three hint
 * components are 0 to 1 fractions rather than packed colors.
 */
package lorviDex.widget;

import lorviDex.mo.Color;
import lorviDex.palette2.ButtonColors;
import lorviDex.palette2.ColorTriple;
import lorviDex.palette2.DualTone;
import lorviDex.palette2.TriTone;
import lorviDex.palette2.MutablePair;
import lorviDex.palette2.SixTone;
import lorviDex.palette2.StylePair;
import lorviDex.palette2.TextColors;
import lorviDex.palette2.TriColor;
import lorviDex.palette2.TriTone;

public final class Theme {

    /**
     * Default tones packed when the object is built, before the constructor body runs; they never
     * read the source theme.
     */
    public final DualTone<Float>
            dimTone = new DualTone<>(ColorUtil.packRgb(86, 84, 78),
            ColorUtil.packRgb(244, 244, 244));
    public final DualTone<Float>
            accentTone = new DualTone<>(ColorUtil.packRgb(32, 147, 235),
            ColorUtil.packRgb(255, 255, 255));
    public final float redComponent;
    public final float greenComponent;
    public final float blueComponent;
    public final float dangerColor;
    public final float
            linkColor;
    public final float highlightColor;
    public final float disabledColor;
    public final float shadowColor;
    public final float
            lineColor;
    public final float markColor;
    public final float noteColor;
    public final float pinColor;
    public final float
            gridColor;
    public final float dotColor;
    public float edgeColor;
    public float focusColor;
    public final float
            accentColor;
    public final float outlineColor;
    public final TextColors<Float>
            gradientStart;
    public final TextColors<Float> gradientEnd;
    public final StylePair<Float>
            normalState;
    public final StylePair<Float> hoverState;
    public final StylePair<Float> pressedState;
    public final StylePair<Float> disabledState;
    public final StylePair<Float> selectedState;
    public final TriColor<Float> trackColors;
    public final TriTone<Float> thumbColors;
    public final ButtonColors<Float> iconColors;
    public final DualTone<Float> textColors;
    public final SixTone<Float> shadowColors;
    public final TriTone<Float> cursorColors;
    /**
     * Success, warning and error pairs are fixed colors and stay reassignable, unlike the
     * theme-derived fields.
     */
    public MutablePair<Float> successPair = new MutablePair<>(ColorUtil.packRgb(12, 252, 19),
            ColorUtil.packRgb(39, 64, 41));
    public MutablePair<Float> warningPair = new MutablePair<>(ColorUtil.packRgb(251, 250, 16),
            ColorUtil.packRgb(73, 47, 20));
    public MutablePair<Float> errorPair = new MutablePair<>(ColorUtil.packRgb(250, 57, 40),
            ColorUtil.packRgb(79, 27, 26));

    public Theme(lorviDex.theme.Theme theme) {
        Color hintColor = theme.getHintColor();
        // Each channel is divided by 255, so a hint red of 255 gives 1.0 and 51 gives 0.2.
        redComponent = (float) hintColor.red() / 255F;
        greenComponent = (float) hintColor.green() / 255F;
        blueComponent = (float) hintColor.blue() / 255F;
        // These fixed colors are the same for every source theme.
        dangerColor = ColorUtil.toFloatColor(Color.ofRgb(180, 0, 0));
        linkColor = ColorUtil.toFloatColor(Color.ofArgb(80, 0, 171, 253));
        highlightColor = ColorUtil.toFloatColor(Color.ofArgb(127, 255, 255, 255));
        disabledColor = ColorUtil.toFloatColor(Color.ofRgb(220, 220, 220));
        shadowColor = ColorUtil.toFloatColor(Color.ofArgb(200, 0, 0, 0));
        // Colors taken from the source theme; a null one becomes 0f.
        lineColor = ColorUtil.toFloatColor(theme.accentColor);
        markColor = ColorUtil.toFloatColor(theme.highlightColor);
        noteColor = ColorUtil.toFloatColor(theme.borderColor);
        pinColor = ColorUtil.toFloatColor(theme.shadowColor);
        gridColor = ColorUtil.toFloatColor(Color.ofArgb(100, 100, 100, 180));
        dotColor = ColorUtil.toFloatColor(theme.getTextColor());
        edgeColor = ColorUtil.toFloatColor(theme.getDisabledColor());
        // focusColor is opaque white packed directly, and like edgeColor it stays reassignable
        // after construction.
        focusColor = ColorUtil.packRgb(255, 255, 255);
        accentColor = ColorUtil.toFloatColor(theme.getIconColor());
        outlineColor = ColorUtil.toFloatColor(Color.ofRgb(10, 10, 10));
        TextColors<Color> inputColors =
                theme.createInputColors();
        // gradientStart takes the four input colors in order, and gradientEnd below takes the four
        // focus colors.
        gradientStart = new TextColors<>(
                ColorUtil.toFloatColor(inputColors.first),
                ColorUtil.toFloatColor(inputColors.second),
                ColorUtil.toFloatColor(inputColors.third),
                ColorUtil.toFloatColor(inputColors.fourth)
        );
        TextColors<Color> focusColors =
                theme.createFocusColors();
        gradientEnd = new TextColors<>(
                ColorUtil.toFloatColor(focusColors.first),
                ColorUtil.toFloatColor(focusColors.second),
                ColorUtil.toFloatColor(focusColors.third),
                ColorUtil.toFloatColor(focusColors.fourth)
        );
        // The four state pairs copy the primary, checked, toggle and chip style pairs of the
        // source theme.
        normalState = toFloatPair(theme.primaryColors);
        hoverState = toFloatPair(theme.createCheckedColors());
        pressedState = toFloatPair(theme.createToggleColors());
        disabledState = toFloatPair(theme.createChipColors());
        // selectedState reuses the primary pair's accent and its secondary triple; the primary
        // base and border are null, so both convert to 0f.
        selectedState = toFloatPair(
                new StylePair<>(new ColorTriple<>(null,
                        theme.primaryColors.primary.accent,
                        null), theme.primaryColors.secondary));
        TriColor<Color> panelColors =
                theme.createPanelColors();
        // Track colors come from the panel colors, and thumb colors below from the progress
        // colors.
        trackColors = new TriColor<>(
                ColorUtil.toFloatColor(panelColors.first),
                ColorUtil.toFloatColor(panelColors.second),
                ColorUtil.toFloatColor(panelColors.third)
        );
        TriTone<Color> progressColors =
                theme.createProgressColors();
        thumbColors = new TriTone<>(
                ColorUtil.toFloatColor(progressColors.first),
                ColorUtil.toFloatColor(progressColors.second),
                ColorUtil.toFloatColor(progressColors.third)
        );
        ButtonColors<Color> switchColors =
                theme.createSwitchColors();
        // All seven switch colors are copied in order.
        iconColors = new ButtonColors<>(
                ColorUtil.toFloatColor(switchColors.first),
                ColorUtil.toFloatColor(switchColors.second),
                ColorUtil.toFloatColor(switchColors.third),
                ColorUtil.toFloatColor(switchColors.fourth),
                ColorUtil.toFloatColor(switchColors.fifth),
                ColorUtil.toFloatColor(switchColors.sixth),
                ColorUtil.toFloatColor(switchColors.seventh)
        );
        DualTone<Color> sliderColors =
                theme.createSliderTrackColors();
        // textColors holds the slider track pair.
        textColors = new DualTone<>(
                ColorUtil.toFloatColor(sliderColors.primary),
                ColorUtil.toFloatColor(sliderColors.secondary)
        );
        SixTone<Color> scrollColors =
                theme.createScrollColors();
        // The six scroll colors keep their top, right, bottom, left, center, shadow order.
        shadowColors = new SixTone<>(
                ColorUtil.toFloatColor(scrollColors.top),
                ColorUtil.toFloatColor(scrollColors.right),
                ColorUtil.toFloatColor(scrollColors.bottom),
                ColorUtil.toFloatColor(scrollColors.left),
                ColorUtil.toFloatColor(scrollColors.center),
                ColorUtil.toFloatColor(scrollColors.shadow)
        );
        TriTone<Color> headerColors =
                theme.createTabColors();
        // cursorColors holds the three tab colors.
        cursorColors = new TriTone<>(
                ColorUtil.toFloatColor(headerColors.first),
                ColorUtil.toFloatColor(headerColors.second),
                ColorUtil.toFloatColor(headerColors.third)
        );
    }

    /**
     * Converts both triples of a pair; the pair and its triples must be non-null, though the
     * colors inside may be null.
     */
    private static StylePair<Float> toFloatPair(StylePair<Color> input) {
        return new StylePair<>(toFloatTriple(input.primary), toFloatTriple(input.secondary));
    }

    /**
     * Converts base, accent and border independently, each null color giving 0f.
     */
    public static ColorTriple<Float> toFloatTriple(ColorTriple<Color> input) {
        return new ColorTriple<>(
                ColorUtil.toFloatColor(input.base),
                ColorUtil.toFloatColor(input.accent),
                ColorUtil.toFloatColor(input.border)
        );
    }
}
