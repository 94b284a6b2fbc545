/*
 * Builds a ChoiceGroup whose off child is a bar holding an LED caption and a ring range graph.
 * showOff first places those two inside the bar with a new DecorationLayout and then hands control
 * to the inherited showOff.
 */
package lorviDex.wing;

import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;

public final class LedStripPanel extends lorviDex.channel13.ChoiceGroup {
   public final lorviDex.wrapper.DelegatingWidget ledBar;
   public final lorviDex.view2.Caption ledIndicator;
   public final lorviDex.ui.ring.RingRangeControl ledStripGraph;

   public LedStripPanel(ActivityNavigator navigator) {
      super(navigator);
      this.ledBar = new lorviDex.wrapper.DelegatingWidget(navigator);
      // The bar is registered as the group's off child, and both inner widgets are added to the
      // bar, not to the group.
      this.setOffChild(this.ledBar);
      this.ledIndicator = new lorviDex.view2.Caption(navigator, "led_base");
      this.ledIndicator.setFontSize(-4.253659E37F);
      this.ledBar.addChild(this.ledIndicator);
      this.ledStripGraph = new lorviDex.ui.ring.RingRangeControl(navigator);
      // The two colour strings use a comma-separated channel form; the first carries a fourth
      // value of 50.
      this.ledStripGraph.setColors("0,0,0,50", "0,0,0");
      this.ledBar.addChild(this.ledStripGraph);
   }

   @Override
   public final void showOff() {
      DecorationLayout decoration = new DecorationLayout();
      decoration.addDecoration(this.ledIndicator, 0.775F, 0.3F, 0.2F, 0.4F);
      decoration.addDecoration(this.ledStripGraph, 0.03F, 0.25F, 0.34F, 0.46F);
      decoration.asLayout();
      // The bar's child is replaced before super.showOff runs, so the inherited step sees the
      // layout built on this pass.
      this.ledBar.child = decoration;
      super.showOff();
   }
}
