/*
 * Builds one composite widget from a knob and its shadow caption. The constructor creates both
 * parts and adds them as children. Each showOff call lays them out again through a new
 * DecorationLayout made by createTarget.
 */
package lorviDex.wing;

import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class DistortionKnobPanel extends lorviDex.widget.SimpleContainer {
   public final lorviDex.ui.knob.TextPanel distKnob;
   public final lorviDex.view2.Caption distKnobShadow;

   public DistortionKnobPanel(ActivityNavigator navigator) {
      super(navigator);
      this.distKnob = new lorviDex.ui.knob.TextPanel(navigator, "wing_dist_knob");
      // Fixed position and a centred bar origin (0.5, 0.5 on both axes) are set once here;
      // createTarget then gives the knob the full decoration box at every pass.
      this.distKnob.setPosition(-54.0F, 292.0F);
      this.distKnob.setBarOrigin(0.5F, 0.5F);
      // All four channels are 255, so the bar is drawn in opaque white.
      this.distKnob.barColor = lorviDex.widget.ColorUtil.packRgba(255, 255, 255, 255);
      this.addChild(this.distKnob);
      this.distKnobShadow = new lorviDex.view2.Caption(navigator, "wing_dist_shad");
      this.addChild(this.distKnobShadow);
   }

   @Override
   public final void showOff() {
      // Each call builds a fresh layout tree and applies it to the container's current x, y, width
      // and height, so nothing from an earlier pass is reused.
      this.createTarget().onBounds(x, y, width, height);
   }

   @Override
   public final ScrollableView createTarget() {
      DecorationLayout decoration = new DecorationLayout();
      decoration.addDecoration(this.distKnob, 0.0F, 0.0F, 1.0F, 1.0F);
      // The shadow gets an inset box of its own (offset 0.26/0.28, size 0.805 on each axis), while
      // the knob gets the whole 0..1 box.
      decoration.addDecoration(this.distKnobShadow, 0.26F, 0.28F, 0.805F, 0.805F);
      decoration.asLayout();
      return decoration;
   }
}
