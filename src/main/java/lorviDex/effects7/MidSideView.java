/*
 * Lays out four small knobs, two toggles and a route meter panel for a DualDeesser module.
 * bindModule ties the knobs to the low and high parameters of both sides, and the toggles to the
 * gender and mode floats. showOff builds the layout again on each call: a top row, the mode toggle
 * and a second row, padded and overlaid on the route meter.
 */
package lorviDex.effects7;

import lorviDex.binding2.FloatSelectBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.effects4.DualDeesser;
import lorviDex.layout5.AbstractPanel;
import lorviDex.ui.knob.KnobWidget.SmallKnobWidget;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.radial.RadialMenu;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.model.ChannelState;
import lorviDex.mn.Layout;
import lorviDex.panel2.Panel;

/**
 * DeEsser plugin UI
 */
public final class MidSideView extends AbstractPanel {
  public final SmallKnobWidget band1 = new SmallKnobWidget(navigator);
  public final SmallKnobWidget band2 = new SmallKnobWidget(navigator);
  public final SmallKnobWidget band3 = new SmallKnobWidget(navigator);
  public final SmallKnobWidget band4 = new SmallKnobWidget(navigator);
  private final CheckBox femaleToggle = new CheckBox(navigator, "Female");
  private final CheckBox msModeToggle = new CheckBox(navigator, "M/S mode");
  private final Panel routeMeter = new Panel(navigator);

  public MidSideView(ActivityNavigator n) {
    super(n);
    // Each knob gets its own radial menu overlay.
    band1.setOverlay(new RadialMenu.DefaultRadialMenu(n));
    band2.setOverlay(new RadialMenu.DefaultRadialMenu(n));
    band3.setOverlay(new RadialMenu.DefaultRadialMenu(n));
    band4.setOverlay(new RadialMenu.DefaultRadialMenu(n));
    addChild(routeMeter);
    addChild(band1);
    addChild(band2);
    addChild(band3);
    addChild(band4);
    addChild(femaleToggle);
    addChild(msModeToggle);
  }

  @Override
  public final void bindModule(ModuleDescriptor module, ChannelState refState) {
    DualDeesser deesser = ((DualDeesser) module);
    // Both floats reach their toggles through FloatSelectBinding. The value pairs are swapped
    // between the two calls: 0 and 1 for gender, 1 and 0 for mode.
    femaleToggle.bindState(new FloatSelectBinding(deesser.gender, 0.0f, 1.0f));
    msModeToggle.bindState(new FloatSelectBinding(deesser.mode, 1.0f, 0.0f));
    // The knob names do not follow the parameter order. band2 shows high and band3 shows lowSide,
    // which matches their places in showOff: band1 and band2 in the top row, band3 and band4
    // below.
    band1.bindSource(deesser.low);
    band3.bindSource(deesser.lowSide);
    band2.bindSource(deesser.high);
    band4.bindSource(deesser.highSide);
  }

  @Override
  public final void showOff() {
    LinearLayout row1 = new SpreadLayout(0, Layout.unit);
    row1.addChild(band1);
    row1.addChild(femaleToggle);
    row1.addChild(band2);
    // Only the two second-row knobs get the layout range applied.
    band3.setRange(Layout.rangeMin, Layout.rangeMax);
    band4.setRange(Layout.rangeMin, Layout.rangeMax);
    LinearLayout row2 = new SpreadLayout(0, Layout.unit);
    row2.addChild(band3);
    row2.addChild(band4);
    LinearLayout group = new SpreadLayout(0, Layout.unit * 4.0f);
    group.addChild(row1.asLayout());
    group.addChild(msModeToggle);
    group.addChild(row2.asLayout());
    OverlayLayout block = new OverlayLayout(new PaddingLayout(group.asLayout()).asLayout(), routeMeter);
    AlignLayout layout = new AlignLayout(block);
    layout.asLayout().onBounds(x, y, width, height);
  }
}
