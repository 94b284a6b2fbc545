/*
 * Builds a vertical strip: an "In" port at the top, then a body of three control groups and a band
 * row, then an "Out" port at the bottom. The constructor creates every widget once, adds it as a
 * child, and passes the ScaleInfo to each of the five band strips. Each showOff call runs
 * createTarget, which builds a fresh tree of layouts around those widgets and applies it to the
 * current bounds. Each control group puts a Panel as the overlay over a padded SpreadLayout of its
 * knobs and switch. Every layout is finished with asLayout before it is set as a parent's child or
 * base.
 */
package lorviDex.wing;

import lorviDex.mn.Layout;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.converter.ScaleInfo;
import lorviDex.mq.ScrollableView;

public final class ToneStackPanel extends lorviDex.widget.SimpleContainer {
   public final lorviDex.chart.DualCurveBank inPort;
   public final lorviDex.panel2.Panel inLevel;
   public final lorviDex.ui.knob.ArcWidget lowSlopeKnob;
   public final lorviDex.ui.knob.ArcWidget midSlopeKnob;
   public final lorviDex.channel13.CheckBox autoReleaseSwitch;
   public final lorviDex.panel2.Panel gainLevel;
   public final lorviDex.ui.knob.ArcWidget hardLowKnob;
   public final lorviDex.ui.knob.ArcWidget hardHighKnob;
   public final lorviDex.channel13.CheckBox hardSlopeSwitch;
   public final lorviDex.panel2.Panel levelMeter;
   public final lorviDex.ui.knob.ArcWidget sbcKnobA;
   public final lorviDex.ui.knob.ArcWidget sbcKnobB;
   public final lorviDex.channel13.CheckBox sbcSwitch;
   public final lorviDex.ui.knob.ArcWidget sbcDepthKnob;
   public final lorviDex.label.Label bandsSelector;
   public final lorviDex.wing.WingBypassPanel bandStrip1;
   public final lorviDex.wing.WingBypassPanel bandStrip2;
   public final lorviDex.wing.WingBypassPanel bandStrip3;
   public final lorviDex.wing.WingBypassPanel bandStrip4;
   public final lorviDex.wing.WingBypassPanel bandStrip5;
   public final lorviDex.chart.DualCurveBank outPort;

   /**
    * The scale argument is only forwarded to the band strips, and each of the five gets the same
    * instance.
    */
   public ToneStackPanel(ActivityNavigator navigator, ScaleInfo scale) {
      super(navigator);
      // Both ports take the inherited session's renderer, and the port caption "In" or "Out" is
      // the only difference between them.
      this.inPort = new lorviDex.chart.DualCurveBank(navigator, session.renderer, "In");
      this.addChild(this.inPort);
      this.inLevel = new lorviDex.panel2.Panel(navigator);
      this.addChild(this.inLevel);
      this.lowSlopeKnob = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.lowSlopeKnob);
      this.midSlopeKnob = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.midSlopeKnob);
      this.autoReleaseSwitch = new lorviDex.channel13.CheckBox(navigator, "Auto release");
      this.addChild(this.autoReleaseSwitch);
      this.gainLevel = new lorviDex.panel2.Panel(navigator);
      this.addChild(this.gainLevel);
      this.hardLowKnob = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.hardLowKnob);
      this.hardHighKnob = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.hardHighKnob);
      this.hardSlopeSwitch = new lorviDex.channel13.CheckBox(navigator, "Hard slope");
      this.addChild(this.hardSlopeSwitch);
      this.levelMeter = new lorviDex.panel2.Panel(navigator);
      this.addChild(this.levelMeter);
      this.sbcKnobA = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.sbcKnobA);
      this.sbcKnobB = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.sbcKnobB);
      this.sbcSwitch = new lorviDex.channel13.CheckBox(navigator, "SBC");
      // Only the SBC switch gets an explicit width of 50 density units, since it shares a
      // horizontal row with the depth knob.
      this.sbcSwitch.setWidth(50.0F * Layout.density);
      this.addChild(this.sbcSwitch);
      this.sbcDepthKnob = new lorviDex.ui.knob.ArcWidget(navigator);
      this.addChild(this.sbcDepthKnob);
      this.bandsSelector = new lorviDex.label.Label(navigator, "Bands");
      this.addChild(this.bandsSelector);
      // The five band strips are built alike and are ordered only by the order they are added to
      // bandStrips below.
      this.bandStrip1 = new lorviDex.wing.WingBypassPanel(navigator, scale);
      this.addChild(this.bandStrip1);
      this.bandStrip2 = new lorviDex.wing.WingBypassPanel(navigator, scale);
      this.addChild(this.bandStrip2);
      this.bandStrip3 = new lorviDex.wing.WingBypassPanel(navigator, scale);
      this.addChild(this.bandStrip3);
      this.bandStrip4 = new lorviDex.wing.WingBypassPanel(navigator, scale);
      this.addChild(this.bandStrip4);
      this.bandStrip5 = new lorviDex.wing.WingBypassPanel(navigator, scale);
      this.addChild(this.bandStrip5);
      this.outPort = new lorviDex.chart.DualCurveBank(navigator, session.renderer, "Out");
      this.addChild(this.outPort);
   }

   @Override
   public final void showOff() {
      // Rebuilds the whole layout tree on each call and applies it to the current bounds.
      this.createTarget().onBounds(x, y, width, height);
   }

   @Override
   public final ScrollableView createTarget() {
      AlignLayout root = new AlignLayout();
      // The outer column stacks inPort, body and outPort in that order with no gap, since 0 times
      // density is 0.
      SpreadLayout column = new SpreadLayout(0, 0.0F * Layout.density);
      column.addChild(this.inPort);
      OverlayLayout body = new OverlayLayout();
      // The backdrop is drawn over the body through the overlay slot and is built fresh on each
      // pass each time.
      body.overlay = new lorviDex.panel2.Panel(navigator);
      PaddingLayout bodyPadding = new PaddingLayout();
      // Sections are spaced 10 density units apart, which separates the control row from the band
      // row.
      SpreadLayout sections = new SpreadLayout(0, 10.0F * Layout.density);
      sections.crossAlign = 0;
      LinearLayout2 controlRow = new LinearLayout2(0, 1.0F * Layout.density);
      // Input group: inLevel is the overlay and a padded SpreadLayout of the two slope knobs and
      // the auto-release switch is the base; the gain and SBC groups below repeat this shape.
      OverlayLayout inputGroup = new OverlayLayout();
      inputGroup.overlay = this.inLevel;
      PaddingLayout inputPadding = new PaddingLayout();
      SpreadLayout inputControls = new SpreadLayout(0, 1.0F * Layout.density);
      inputControls.addChild(this.lowSlopeKnob);
      inputControls.addChild(this.midSlopeKnob);
      inputControls.addChild(this.autoReleaseSwitch);
      // The inner layout is finished before the padding takes it, then the padding before the
      // overlay takes it; keep this inner-first order when adding nodes.
      inputControls.asLayout();
      inputPadding.child = inputControls;
      inputPadding.asLayout();
      inputGroup.base = inputPadding;
      inputGroup.asLayout();
      controlRow.addChild(inputGroup);
      OverlayLayout gainGroup = new OverlayLayout();
      gainGroup.overlay = this.gainLevel;
      PaddingLayout gainPadding = new PaddingLayout();
      SpreadLayout gainControls = new SpreadLayout(0, 1.0F * Layout.density);
      gainControls.addChild(this.hardLowKnob);
      gainControls.addChild(this.hardHighKnob);
      gainControls.addChild(this.hardSlopeSwitch);
      gainControls.asLayout();
      gainPadding.child = gainControls;
      gainPadding.asLayout();
      gainGroup.base = gainPadding;
      gainGroup.asLayout();
      controlRow.addChild(gainGroup);
      // The SBC group differs from the other two in that its third entry is a horizontal row
      // (switch plus depth knob) rather than a switch alone.
      OverlayLayout sbcGroup = new OverlayLayout();
      sbcGroup.overlay = this.levelMeter;
      PaddingLayout sbcPadding = new PaddingLayout();
      SpreadLayout sbcControls = new SpreadLayout(0, 1.0F * Layout.density);
      sbcControls.addChild(this.sbcKnobA);
      sbcControls.addChild(this.sbcKnobB);
      LinearLayout2 sbcRow = new LinearLayout2(0, 1.0F * Layout.density);
      sbcRow.addChild(this.sbcSwitch);
      sbcRow.addChild(this.sbcDepthKnob);
      // The row is finished before being added as one child of sbcControls.
      sbcRow.asLayout();
      sbcControls.addChild(sbcRow);
      sbcControls.asLayout();
      sbcPadding.child = sbcControls;
      sbcPadding.asLayout();
      sbcGroup.base = sbcPadding;
      sbcGroup.asLayout();
      controlRow.addChild(sbcGroup);
      controlRow.asLayout();
      sections.addChild(controlRow);
      // The band row puts the "Bands" label to the left of the five strips with no gap.
      LinearLayout2 bandsRow = new LinearLayout2(0, 0.0F * Layout.density);
      bandsRow.addChild(this.bandsSelector);
      SpreadLayout bandStrips = new SpreadLayout(0, 1.0F * Layout.density);
      bandStrips.addChild(this.bandStrip1);
      bandStrips.addChild(this.bandStrip2);
      bandStrips.addChild(this.bandStrip3);
      bandStrips.addChild(this.bandStrip4);
      bandStrips.addChild(this.bandStrip5);
      bandStrips.asLayout();
      bandsRow.addChild(bandStrips);
      bandsRow.asLayout();
      sections.addChild(bandsRow);
      sections.asLayout();
      bodyPadding.child = sections;
      bodyPadding.asLayout();
      body.base = bodyPadding;
      body.asLayout();
      // The body sits between the two ports, so the ports are not inside the padded and overlaid
      // area.
      column.addChild(body);
      column.addChild(this.outPort);
      column.asLayout();
      // The AlignLayout is the returned root and holds the column as its only child.
      root.child = column;
      root.asLayout();
      return root;
   }
}
