/*
 * Builds the main wing panel: a caption as the backdrop content, four distortion knob panels, an
 * LED strip panel, a toggle, a row of sixteen LEDs and a bottom bar of eight LEDs. The constructor
 * creates every widget once. The sixteen LEDs go into the ThresholdGroup ledRow and the eight
 * bottom ones into the DelegatingWidget wingLedBar; the rest are direct children. Each showOff
 * call runs createTarget, which builds a new padded DecorationLayout and places each part by four
 * fractional arguments. It also gives each LED group a fresh SpreadLayout, set as the group's
 * meter or child.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.chart.ThresholdGroup;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;
import lorviDex.wrapper.DelegatingWidget;

public final class WingPanel extends ClippedContainer {
   public final Caption distanceKnob;
   public final DistortionKnobPanel wingKnobPanel1;
   public final DistortionKnobPanel wingKnobPanel2;
   public final DistortionKnobPanel wingKnobPanel3;
   public final DistortionKnobPanel wingKnobPanel4;
   public final LedStripPanel ledStripPanel;
   public final ChoiceGroup wingToggle;
   public final ThresholdGroup ledRow;
   public final Caption ledIndicator1;
   public final Caption ledIndicator2;
   public final Caption ledIndicator3;
   public final Caption ledIndicator4;
   public final Caption ledIndicator5;
   public final Caption ledIndicator6;
   public final Caption ledIndicator7;
   public final Caption ledIndicator8;
   public final Caption ledIndicator9;
   public final Caption ledIndicator10;
   public final Caption ledIndicator11;
   public final Caption ledIndicator12;
   public final Caption ledIndicator13;
   public final Caption ledIndicator14;
   public final Caption ledIndicator15;
   public final Caption ledIndicator16;
   public final DelegatingWidget wingLedBar;
   public final Caption bottomLedIndicator1;
   public final Caption bottomLedIndicator2;
   public final Caption bottomLedIndicator3;
   public final Caption bottomLedIndicator4;
   public final Caption bottomLedIndicator5;
   public final Caption bottomLedIndicator6;
   public final Caption bottomLedIndicator7;
   public final Caption bottomLedIndicator8;

   public WingPanel(ActivityNavigator navigator) {
      super(navigator);
      this.distanceKnob = new Caption(navigator, "wing_fx_dist");
      // The width cap is 900 density units, the same as the FxPanel display caption.
      this.distanceKnob.maxWidth = 900.0F * Layout.density;
      this.addChild(this.distanceKnob);
      // The four knob panels are built alike and differ only in the decoration slot each receives
      // in createTarget.
      this.wingKnobPanel1 = new DistortionKnobPanel(navigator);
      this.addChild(this.wingKnobPanel1);
      this.wingKnobPanel2 = new DistortionKnobPanel(navigator);
      this.addChild(this.wingKnobPanel2);
      this.wingKnobPanel3 = new DistortionKnobPanel(navigator);
      this.addChild(this.wingKnobPanel3);
      this.wingKnobPanel4 = new DistortionKnobPanel(navigator);
      this.addChild(this.wingKnobPanel4);
      this.ledStripPanel = new LedStripPanel(navigator);
      this.addChild(this.ledStripPanel);
      // The toggle is a plain ChoiceGroup with no off child set here, unlike LedStripPanel.
      this.wingToggle = new ChoiceGroup(navigator);
      this.addChild(this.wingToggle);
      this.ledRow = new ThresholdGroup(navigator);
      // The less-or-equal mode is set before the sixteen entries are added.
      this.ledRow.useLessOrEqual();
      this.addChild(this.ledRow);
      // The sixteen LEDs use three font-size values in runs of six, four and six (indicators 1–6,
      // 7–10, 11–16); keep a new LED in the run it belongs to.
      this.ledIndicator1 = new Caption(navigator, "led_base");
      this.ledIndicator1.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator1);
      this.ledIndicator2 = new Caption(navigator, "led_base");
      this.ledIndicator2.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator2);
      this.ledIndicator3 = new Caption(navigator, "led_base");
      this.ledIndicator3.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator3);
      this.ledIndicator4 = new Caption(navigator, "led_base");
      this.ledIndicator4.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator4);
      this.ledIndicator5 = new Caption(navigator, "led_base");
      this.ledIndicator5.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator5);
      this.ledIndicator6 = new Caption(navigator, "led_base");
      this.ledIndicator6.setFontSize(-4.253659E37F);
      this.ledRow.addEntry(this.ledIndicator6);
      this.ledIndicator7 = new Caption(navigator, "led_base");
      this.ledIndicator7.setFontSize(-4.28676E37F);
      this.ledRow.addEntry(this.ledIndicator7);
      this.ledIndicator8 = new Caption(navigator, "led_base");
      this.ledIndicator8.setFontSize(-4.28676E37F);
      this.ledRow.addEntry(this.ledIndicator8);
      this.ledIndicator9 = new Caption(navigator, "led_base");
      this.ledIndicator9.setFontSize(-4.28676E37F);
      this.ledRow.addEntry(this.ledIndicator9);
      this.ledIndicator10 = new Caption(navigator, "led_base");
      this.ledIndicator10.setFontSize(-4.28676E37F);
      this.ledRow.addEntry(this.ledIndicator10);
      this.ledIndicator11 = new Caption(navigator, "led_base");
      this.ledIndicator11.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator11);
      this.ledIndicator12 = new Caption(navigator, "led_base");
      this.ledIndicator12.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator12);
      this.ledIndicator13 = new Caption(navigator, "led_base");
      this.ledIndicator13.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator13);
      this.ledIndicator14 = new Caption(navigator, "led_base");
      this.ledIndicator14.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator14);
      this.ledIndicator15 = new Caption(navigator, "led_base");
      this.ledIndicator15.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator15);
      this.ledIndicator16 = new Caption(navigator, "led_base");
      this.ledIndicator16.setFontSize(-4.2866305E37F);
      this.ledRow.addEntry(this.ledIndicator16);
      this.wingLedBar = new DelegatingWidget(navigator);
      this.addChild(this.wingLedBar);
      // The bottom LEDs are added to the bar rather than to a ThresholdGroup, so they are not
      // entries of any group.
      this.bottomLedIndicator1 = new Caption(navigator, "led_base");
      this.bottomLedIndicator1.setFontSize(-4.253659E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator1);
      this.bottomLedIndicator2 = new Caption(navigator, "led_base");
      this.bottomLedIndicator2.setFontSize(-4.2866305E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator2);
      this.bottomLedIndicator3 = new Caption(navigator, "led_base");
      this.bottomLedIndicator3.setFontSize(-4.2866305E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator3);
      this.bottomLedIndicator4 = new Caption(navigator, "led_base");
      this.bottomLedIndicator4.setFontSize(-4.2866305E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator4);
      this.bottomLedIndicator5 = new Caption(navigator, "led_base");
      this.bottomLedIndicator5.setFontSize(-4.28676E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator5);
      this.bottomLedIndicator6 = new Caption(navigator, "led_base");
      this.bottomLedIndicator6.setFontSize(-4.28676E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator6);
      this.bottomLedIndicator7 = new Caption(navigator, "led_base");
      this.bottomLedIndicator7.setFontSize(-4.253659E37F);
      this.wingLedBar.addChild(this.bottomLedIndicator7);
      this.bottomLedIndicator8 = new Caption(navigator, "led_base");
      // The last bottom LED is the only one with this font-size value; the others reuse values
      // from the top row.
      this.bottomLedIndicator8.setFontSize(-1.6973618E38F);
      this.wingLedBar.addChild(this.bottomLedIndicator8);
   }

   @Override
   public final void showOff() {
      // Rebuilds the layout on every call and applies it to the current bounds; it also replaces
      // ledRow.mainMeter and wingLedBar.child.
      this.createTarget().onBounds(x, y, width, height);
   }

   @Override
   public final ScrollableView createTarget() {
      PaddingLayout padding = new PaddingLayout();
      padding.setHorizontalPadding(10.0F * Layout.density);
      DecorationLayout decoration = new DecorationLayout();
      // The caption is the decoration's content, and every other widget is placed over it by
      // fractions.
      decoration.content = this.distanceKnob;
      // The knob panels step 0.115 apart on x (0.51, 0.625, 0.74, 0.855) at the same y and the
      // same 0.12 by 0.33 box; a fifth panel at this step would start at 0.97.
      decoration.addDecoration(this.wingKnobPanel1, 0.51F, 0.32F, 0.12F, 0.33F);
      decoration.addDecoration(this.wingKnobPanel2, 0.625F, 0.32F, 0.12F, 0.33F);
      decoration.addDecoration(this.wingKnobPanel3, 0.74F, 0.32F, 0.12F, 0.33F);
      decoration.addDecoration(this.wingKnobPanel4, 0.855F, 0.32F, 0.12F, 0.33F);
      decoration.addDecoration(this.ledStripPanel, 0.2F, 0.425F, 0.13F, 0.14F);
      decoration.addDecoration(this.wingToggle, 0.425F, 0.54F, 0.07F, 0.14F);
      // The spacing is 0 times density, which is 0, so the sixteen LEDs touch; crossAlign 1 is
      // shared with the bottom bar and the FxPanel row.
      SpreadLayout ledLayout = new SpreadLayout(2, 0.0F * Layout.density);
      ledLayout.crossAlign = 1;
      ledLayout.addChild(this.ledIndicator1);
      ledLayout.addChild(this.ledIndicator2);
      ledLayout.addChild(this.ledIndicator3);
      ledLayout.addChild(this.ledIndicator4);
      ledLayout.addChild(this.ledIndicator5);
      ledLayout.addChild(this.ledIndicator6);
      ledLayout.addChild(this.ledIndicator7);
      ledLayout.addChild(this.ledIndicator8);
      ledLayout.addChild(this.ledIndicator9);
      ledLayout.addChild(this.ledIndicator10);
      ledLayout.addChild(this.ledIndicator11);
      ledLayout.addChild(this.ledIndicator12);
      ledLayout.addChild(this.ledIndicator13);
      ledLayout.addChild(this.ledIndicator14);
      ledLayout.addChild(this.ledIndicator15);
      ledLayout.addChild(this.ledIndicator16);
      ledLayout.asLayout();
      // A new meter replaces the previous one on each pass, so the group always reflects the
      // latest layout.
      this.ledRow.mainMeter = ledLayout;
      // The top LED row spans 0.465 of the width from x 0.038, ending at 0.503, just before the
      // first knob panel at 0.51.
      decoration.addDecoration(this.ledRow, 0.038F, 0.143F, 0.465F, 0.06F);
      SpreadLayout bottomLedLayout = new SpreadLayout(2, 0.0F * Layout.density);
      bottomLedLayout.crossAlign = 1;
      bottomLedLayout.addChild(this.bottomLedIndicator1);
      bottomLedLayout.addChild(this.bottomLedIndicator2);
      bottomLedLayout.addChild(this.bottomLedIndicator3);
      bottomLedLayout.addChild(this.bottomLedIndicator4);
      bottomLedLayout.addChild(this.bottomLedIndicator5);
      bottomLedLayout.addChild(this.bottomLedIndicator6);
      bottomLedLayout.addChild(this.bottomLedIndicator7);
      bottomLedLayout.addChild(this.bottomLedIndicator8);
      bottomLedLayout.asLayout();
      // The bar's child is replaced on each pass, just as ledRow.mainMeter is.
      this.wingLedBar.child = bottomLedLayout;
      // The bottom bar is 0.348 wide from x 0.075, ending at 0.423, just left of the toggle at
      // 0.425.
      decoration.addDecoration(this.wingLedBar, 0.075F, 0.66F, 0.348F, 0.06F);
      decoration.asLayout();
      padding.child = decoration;
      // The decoration is finished before the padding, and the padding is returned as the root
      // applied in showOff.
      padding.asLayout();
      return padding;
   }
}
