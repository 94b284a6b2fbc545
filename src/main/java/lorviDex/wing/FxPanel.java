/*
 * Builds an effects strip from a display caption, a row of eight LED captions, five knobs, two
 * switches and two sliders. The constructor creates every widget once and adds it as a child; the
 * LEDs go into the ThresholdGroup fxLedRow rather than the panel itself. Each showOff call runs
 * createTarget, which builds a new layout tree and applies it to the panel's current bounds. In
 * that tree a PaddingLayout wraps a DecorationLayout with the display as its content and every
 * other widget placed by four fractional arguments. The LED row gets its own SpreadLayout, stored
 * as the group's mainMeter.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.chart.ThresholdGroup;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class FxPanel extends ClippedContainer {
   public final Caption fxDrawDisplay;
   public final ThresholdGroup fxLedRow;
   public final Caption fxLedIndicator1;
   public final Caption fxLedIndicator2;
   public final Caption fxLedIndicator3;
   public final Caption fxLedIndicator4;
   public final Caption fxLedIndicator5;
   public final Caption fxLedIndicator6;
   public final Caption fxLedIndicator7;
   public final Caption fxLedIndicator8;
   public final WingSprite fxKnobA;
   public final WingSprite fxKnobB;
   public final WingSpriteLarge fxSwitchA;
   public final WingSpriteLarge fxSwitchB;
   public final WingSprite fxKnobC;
   public final WingSprite fxKnobD;
   public final WingSprite fxKnobE;
   public final WingShadowPanel fxSliderA;
   public final WingShadowPanel fxSliderB;

   public FxPanel(ActivityNavigator navigator) {
      super(navigator);
      this.fxDrawDisplay = new Caption(navigator, "wing_fx_drawd241");
      // The width cap is scaled by the display density, so it stays 900 density units on every
      // screen.
      this.fxDrawDisplay.maxWidth = 900.0F * Layout.density;
      this.addChild(this.fxDrawDisplay);
      this.fxLedRow = new ThresholdGroup(navigator);
      // The group is switched to its less-or-equal mode before any entries are added.
      this.fxLedRow.useLessOrEqual();
      this.addChild(this.fxLedRow);
      // All eight LEDs share the "led_base" resource and the same font-size value, and each
      // becomes an entry of fxLedRow, not a direct child of the panel.
      this.fxLedIndicator1 = new Caption(navigator, "led_base");
      this.fxLedIndicator1.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator1);
      this.fxLedIndicator2 = new Caption(navigator, "led_base");
      this.fxLedIndicator2.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator2);
      this.fxLedIndicator3 = new Caption(navigator, "led_base");
      this.fxLedIndicator3.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator3);
      this.fxLedIndicator4 = new Caption(navigator, "led_base");
      this.fxLedIndicator4.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator4);
      this.fxLedIndicator5 = new Caption(navigator, "led_base");
      this.fxLedIndicator5.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator5);
      this.fxLedIndicator6 = new Caption(navigator, "led_base");
      this.fxLedIndicator6.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator6);
      this.fxLedIndicator7 = new Caption(navigator, "led_base");
      this.fxLedIndicator7.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator7);
      this.fxLedIndicator8 = new Caption(navigator, "led_base");
      this.fxLedIndicator8.setFontSize(-4.253659E37F);
      this.fxLedRow.addEntry(this.fxLedIndicator8);
      // The five WingSprite knobs are built with identical arguments (0.4F, 0) and differ only in
      // where createTarget places them.
      this.fxKnobA = new WingSprite(navigator, 0.4F, 0);
      this.addChild(this.fxKnobA);
      this.fxKnobB = new WingSprite(navigator, 0.4F, 0);
      this.addChild(this.fxKnobB);
      this.fxSwitchA = new WingSpriteLarge(navigator);
      this.addChild(this.fxSwitchA);
      this.fxSwitchB = new WingSpriteLarge(navigator);
      this.addChild(this.fxSwitchB);
      this.fxKnobC = new WingSprite(navigator, 0.4F, 0);
      this.addChild(this.fxKnobC);
      this.fxKnobD = new WingSprite(navigator, 0.4F, 0);
      this.addChild(this.fxKnobD);
      this.fxKnobE = new WingSprite(navigator, 0.4F, 0);
      this.addChild(this.fxKnobE);
      // The two sliders differ only in the float passed to WingShadowPanel.
      this.fxSliderA = new WingShadowPanel(navigator, -4.2866305E37F);
      this.addChild(this.fxSliderA);
      this.fxSliderB = new WingShadowPanel(navigator, -4.253659E37F);
      this.addChild(this.fxSliderB);
   }

   @Override
   public final void showOff() {
      // Rebuilds the layout on every call and applies it to the current bounds; createTarget has
      // side effects, so calling it also replaces fxLedRow.mainMeter.
      this.createTarget().onBounds(x, y, width, height);
   }

   @Override
   public final ScrollableView createTarget() {
      PaddingLayout padding = new PaddingLayout();
      // Horizontal padding is 10 density units on each side of the decoration.
      padding.setHorizontalPadding(10.0F * Layout.density);
      DecorationLayout decoration = new DecorationLayout();
      decoration.content = this.fxDrawDisplay;
      // The spacing is 0 times density, which is 0, so the eight LEDs sit with no gap; the first
      // argument is 4 here where WingPanel passes 2.
      SpreadLayout ledLayout = new SpreadLayout(4, 0.0F * Layout.density);
      ledLayout.crossAlign = 1;
      ledLayout.addChild(this.fxLedIndicator1);
      ledLayout.addChild(this.fxLedIndicator2);
      ledLayout.addChild(this.fxLedIndicator3);
      ledLayout.addChild(this.fxLedIndicator4);
      ledLayout.addChild(this.fxLedIndicator5);
      ledLayout.addChild(this.fxLedIndicator6);
      ledLayout.addChild(this.fxLedIndicator7);
      ledLayout.addChild(this.fxLedIndicator8);
      // The LED layout is finished with asLayout before it is handed to the group; every layout in
      // this method is finished before its parent uses it.
      ledLayout.asLayout();
      // A new SpreadLayout replaces the group's meter on each pass, so the group always holds the
      // layout from the latest showOff.
      this.fxLedRow.mainMeter = ledLayout;
      decoration.addDecoration(this.fxLedRow, 0.045F, 0.21F, 0.222F, 0.055F);
      // Knobs A and B start 0.13 apart (0.04 and 0.17) and knobs C to E sit at 0.562, 0.737 and
      // 0.87; every knob and switch shares the 0.1 by 0.5 box size.
      decoration.addDecoration(this.fxKnobA, 0.04F, 0.3F, 0.1F, 0.5F);
      decoration.addDecoration(this.fxKnobB, 0.17F, 0.3F, 0.1F, 0.5F);
      // The switches sit 0.1305 apart (0.301 and 0.4315) and start at 0.2 instead of the knobs'
      // 0.3.
      decoration.addDecoration(this.fxSwitchA, 0.301F, 0.2F, 0.1F, 0.5F);
      decoration.addDecoration(this.fxSwitchB, 0.4315F, 0.2F, 0.1F, 0.5F);
      decoration.addDecoration(this.fxKnobC, 0.562F, 0.3F, 0.1F, 0.5F);
      decoration.addDecoration(this.fxKnobD, 0.737F, 0.3F, 0.1F, 0.5F);
      decoration.addDecoration(this.fxKnobE, 0.87F, 0.3F, 0.1F, 0.5F);
      // Both sliders share the row at 0.745 with a 0.1 by 0.14 box.
      decoration.addDecoration(this.fxSliderA, 0.37F, 0.745F, 0.1F, 0.14F);
      decoration.addDecoration(this.fxSliderB, 0.632F, 0.745F, 0.1F, 0.14F);
      decoration.asLayout();
      // The padding wraps the decoration, so the decoration fractions apply inside the 10-unit
      // horizontal inset.
      padding.child = decoration;
      padding.asLayout();
      return padding;
   }
}
