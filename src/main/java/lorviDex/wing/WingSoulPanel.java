/*
 * Draws an effect face: a background caption capped at 900 density units wide, with five bar
 * knobs, a meter knob with a mapping table, and a two-state ring control labelled IN, all placed
 * over it. The constructor builds and registers the widgets. createTarget wraps a decoration
 * layout in a 10 density-unit padding layout, and showOff rebuilds that tree and applies the
 * bounds on each call.
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.widget.ClippedContainer;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.chart.Knob;
import lorviDex.mn.Layout;
import lorviDex.view2.Caption;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.label.Label;
import lorviDex.mq.ScrollableView;

public final class WingSoulPanel extends ClippedContainer {
    public final Caption soulGlow;
    public final SizedKnob topLeftKnob;
    public final SizedKnob topMidKnob;
    public final SizedKnob topRightKnob;
    public final SizedKnob bottomLeftKnob;
    public final SizedKnob bottomMidKnob;
    public final Knob meter;
    public final ChoiceGroup group;
    public final RingRangeControl colorA;
    public final RingRangeControl colorB;
    public final Label inputLabel;

    public WingSoulPanel(ActivityNavigator navigator) {
        super(navigator);
        soulGlow = new Caption(navigator, "wing_fx_soul_g");
        soulGlow.maxWidth = 900.0f * Layout.density;
        addChild(soulGlow);

        // The three top knobs share the position (200, 139), and the two bottom knobs share (128,
        // 285).
        topLeftKnob = new SizedKnob(navigator, 200.0f, 139.0f);
        addChild(topLeftKnob);

        topMidKnob = new SizedKnob(navigator, 200.0f, 139.0f);
        addChild(topMidKnob);

        topRightKnob = new SizedKnob(navigator, 200.0f, 139.0f);
        addChild(topRightKnob);

        bottomLeftKnob = new SizedKnob(navigator, 128.0f, 285.0f);
        addChild(bottomLeftKnob);

        bottomMidKnob = new SizedKnob(navigator, 128.0f, 285.0f);
        addChild(bottomMidKnob);

        meter = new Knob(navigator);
        meter.setColor("255,255,255");
        meter.resetOrigin();
        meter.scale = -0.28f;
        meter.zoom = 1.8f;
        // The meter's curve is made from two tables with one segment each, built from the numbers
        // given here.
        meter.curve = new Knob.CurveTable(
                new PiecewiseConverter.Segment[]{new PiecewiseConverter.Segment(0.0f, -20.0f, 1.0f)},
                new PiecewiseConverter.Segment[]{new PiecewiseConverter.Segment(221.0f, 318.0f, 1.0f)});
        addChild(meter);

        // The group shows colorA in the off state and colorB in the on state, with the IN label
        // overlaid on both.
        group = new ChoiceGroup(navigator);
        addChild(group);

        colorA = new RingRangeControl(navigator);
        colorA.setColors("100,100,0", "0,0,0");
        group.setOffChild(colorA);

        colorB = new RingRangeControl(navigator);
        colorB.setColors("255,255,0", "0,0,0");
        group.setOnChild(colorB);

        inputLabel = new Label(navigator, "IN");
        inputLabel.setTextKey("0,0,0");
        group.setOverlay(inputLabel, 0.0f, 1.0f);
    }

    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        paddingLayout.setPadding(10.0f * Layout.density);
        DecorationLayout decorationLayout = new DecorationLayout();
        decorationLayout.content = soulGlow;
        // Top-row x values step by 0.182 (0.448, 0.63, 0.812). The bottom row reuses the first two
        // x values at y 0.5245 instead of 0.15.
        decorationLayout.addDecoration(topLeftKnob, 0.448f, 0.15f, 0.11f, 0.4f);
        decorationLayout.addDecoration(topMidKnob, 0.63f, 0.15f, 0.11f, 0.4f);
        decorationLayout.addDecoration(topRightKnob, 0.812f, 0.15f, 0.11f, 0.4f);
        decorationLayout.addDecoration(bottomLeftKnob, 0.448f, 0.5245f, 0.11f, 0.4f);
        decorationLayout.addDecoration(bottomMidKnob, 0.63f, 0.5245f, 0.11f, 0.4f);
        // The meter uses the same size values as the bar knobs but sits further left, at 0.18.
        decorationLayout.addDecoration(meter, 0.18f, 0.25f, 0.11f, 0.4f);
        decorationLayout.addDecoration(group, 0.843f, 0.64f, 0.049f, 0.09f);
        decorationLayout.asLayout();
        paddingLayout.child = decorationLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
