/*
 * Supplies a colour theme built from a fixed palette of static colours. Each override of a Theme
 * factory method returns a new palette grouping (StylePair, ColorTriple, TriTone and so on) made
 * from those constants or from literal RGB/ARGB values.
 */
package lorviDex.theme2;

import lorviDex.mo.Color;
import lorviDex.palette2.ButtonColors;
import lorviDex.palette2.ColorTriple;
import lorviDex.palette2.DualTone;
import lorviDex.palette2.TriTone;
import lorviDex.palette2.SixTone;
import lorviDex.palette2.TextColors;
import lorviDex.palette2.StylePair;
import lorviDex.palette2.TriColor;
import lorviDex.palette2.TriTone;
import lorviDex.theme.Theme;

import static lorviDex.mo.Color.ofArgb;
import static lorviDex.mo.Color.ofRgb;

public class SolarizedTheme extends Theme {
   /**
    * Base tones run from darkest (BASE03) to lightest (BASE3); the methods below use them for
    * backgrounds, text, borders and hints.
    */
   static public final Color BASE03 = ofRgb(0, 43, 54);
   static public final Color BASE02 = ofRgb(7, 54, 66);
   static public final Color BASE01 = ofRgb(88, 110, 117);
   static public final Color BASE00 = ofRgb(101, 123, 131);
   static public final Color BASE0 = ofRgb(131, 148, 150);
   static public final Color BASE1 = ofRgb(147, 161, 161);
   static public final Color BASE2 = ofRgb(238, 232, 213);
   static public final Color BASE3 = ofRgb(253, 246, 227);
   static public final Color FOCUS_TONE = ofRgb(180, 175, 161);
   static public final Color EDGE = ofRgb(43, 46, 57);

   /**
    * Each hue comes as a main tone plus, for most, a darker variant; the dark variant serves as
    * the "off" or background shade in checked, toggle and switch groupings.
    */
   static public final Color YELLOW2 = ofRgb(181, 137, 0);
   static public final Color ORANGE_BRIGHT = ofRgb(255, 162, 0);
   static public final Color YELLOW_DARK = ofRgb(75, 59, 21);

   static public final Color ORANGE = ofRgb(203, 75, 22);
   static public final Color RED2 = ofRgb(220, 50, 47);
   static public final Color PURE_RED = ofRgb(255, 0, 0);
   static public final Color RED_DARK = ofRgb(77, 17, 16);

   static public final Color MAGENTA = ofRgb(211, 54, 130);
   static public final Color VIOLET = ofRgb(108, 113, 196);
   static public final Color BLUE2 = ofRgb(38, 139, 210);
   static public final Color BLUE_DARK = ofRgb(19, 70, 106);
   static public final Color CYAN2 = ofRgb(42, 161, 152);

   static public final Color GREEN2 = ofRgb(133, 153, 0);
   static public final Color GREEN_BRIGHT = ofRgb(145, 222, 0);
   static public final Color GREEN_DARK = ofRgb(66, 77, 0);

   @Override
   public void applyColors() {
      // The superclass sets its colours first, so the three assignments here overwrite those
      // fields.
      super.applyColors();
      accentColor = BASE02;
      highlightColor = BASE01;
      borderColor = BASE03;
   }

   @Override
   public StylePair<Color> createPrimaryColors() {
      // The secondary triple comes from createBackgroundColors, so a subclass that overrides that
      // method also changes the primary pair's secondary.
      return new StylePair<>(new ColorTriple<>(EDGE, BASE0, BASE00), createBackgroundColors());
   }

   @Override
   public ColorTriple<Color> createBackgroundColors() {
      Color bg = BLUE2;
      // Base and border are the same blue, with BASE3 as the accent.
      return new ColorTriple<>(bg, BASE3, bg);
   }

   @Override
   public final TriColor<Color> createPanelColors() {
      // Declared final with literal colours, so subclasses cannot change panel colours and they do
      // not follow the palette constants.
      return new TriColor<>(ofRgb(150,150,150), ofRgb(255,255,255), ofArgb(100, 0, 0, 150));
   }

   @Override
   public StylePair<Color> createCheckedColors() {
      // Primary uses dark red with a BASE00 border; secondary uses the brighter red with an orange
      // border.
      return new StylePair<>(new ColorTriple<>(RED_DARK, BASE3, BASE00), new ColorTriple<>(RED2, BASE3, ORANGE));
   }

   @Override
   public StylePair<Color> createToggleColors() {
      // Same layout as the checked colours, but in yellow with a BASE00 border on both triples.
      return new StylePair<>(new ColorTriple<>(YELLOW_DARK, BASE3, BASE00), new ColorTriple<>(YELLOW2, BASE3, BASE00));
   }

   @Override
   public ButtonColors<Color> createSwitchColors() {
      return new ButtonColors<>(RED2, RED_DARK, YELLOW2, YELLOW_DARK, GREEN2, GREEN_DARK, ofArgb(80, 200, 0, 0));
   }

   @Override
   public TriTone<Color> createProgressColors() {
      // Ordered as first BASE02, second BLUE_DARK, third BLUE2.
      return new TriTone<>(BASE02, BLUE_DARK, BLUE2);
   }

   @Override
   public DualTone<Color> createSliderTrackColors() {
      // Primary is EDGE and secondary is BLUE2.
      return new DualTone<>(EDGE, BLUE2);
   }

   @Override
   public SixTone<Color> createScrollColors() {
      // By SixTone's field order: top GREEN2, right GREEN_DARK, bottom BASE02, left BASE01; the
      // last two are translucent ARGB values for center and shadow.
      return new SixTone<>(GREEN2, GREEN_DARK, BASE02, BASE01, ofArgb(200, 200, 0, 0), ofArgb(90, 52, 152, 219));
   }

   @Override
   public TriTone<Color> createTabColors() {
      // Ordered as first BASE02, second BASE03, third RED2.
      return new TriTone<>(BASE02, BASE03, RED2);
   }

   @Override
   public Color getTextColor() {
      return BASE0;
   }

   @Override
   public Color getDisabledColor() {
      return BASE01;
   }

   @Override
   public Color getHintColor() {
      return BASE03;
   }

   @Override
   public StylePair<Color> createChipColors() {
      // Both triples use the two-argument constructor, so their border fields are null.
      return new StylePair<>(new ColorTriple<>(BASE03, BASE0), new ColorTriple<>(GREEN2, BASE03));
   }

   @Override
   public TextColors<Color> createInputColors() {
      return new TextColors<>(BASE01, BLUE2, BASE2, BASE3);
   }

   @Override
   public TextColors<Color> createFocusColors() {
      return new TextColors<>(BASE01, BLUE_DARK, BASE2, BASE0);
   }

   @Override
   public Color getIconColor() {
      return BLUE2;
   }
}
