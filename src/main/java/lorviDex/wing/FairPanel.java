/*
 * Builds a panel from a background Caption, a two-image CheckBoxBinding toggle, four FairKnob
 * controls, an inline-configured BarWidget and a five-segment Knob meter. It uses the same pattern
 * as the other effect panels: showOff builds a new DecorationLayout over the Caption through
 * createTarget. That layout is wrapped in a PaddingLayout with 10 density-scaled units of
 * horizontal padding, and the panel's bounds are then applied.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.toggles.CheckBoxBinding;
import lorviDex.ui.knob.BarWidget;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class FairPanel extends ClippedContainer {
    public final Caption fxBody;
    public final CheckBoxBinding laSwitch;
    public final FairKnob knob1;
    public final FairKnob knob2;
    public final FairKnob knob3;
    public final FairKnob knob4;
    public final BarWidget fader;
    public final lorviDex.chart.Knob meter;

    public FairPanel(ActivityNavigator nav) {
        super(nav);
        fxBody = new Caption(nav, "wing_fx_fair");
        fxBody.maxWidth = 900 * Layout.density;
        addChild(fxBody);
        laSwitch = new CheckBoxBinding(nav, "wing_la_sw_off", "wing_la_sw_on");
        laSwitch.setZoom(0.4f);
        addChild(laSwitch);

        // knob1 and knob3 get identical arguments; knob2 differs only in its bar origin, 0.42, and
        // knob4 uses origin 0.544 and position 210, 115.
        knob1 = new FairKnob(nav, 0.41f, 115, 315);
        addChild(knob1);
        knob2 = new FairKnob(nav, 0.42f, 115, 315);
        addChild(knob2);
        knob3 = new FairKnob(nav, 0.41f, 115, 315);
        addChild(knob3);
        knob4 = new FairKnob(nav, 0.544f, 210, 115);
        addChild(knob4);

        // A plain BarWidget set up here rather than through a preset class; its direction of -1
        // matches SmallFader's.
        fader = new BarWidget(nav);
        fader.setPosition(120, 300);
        fader.setBarOrigin(0.38f, 0.43f);
        fader.barLength = 0.40f;
        fader.direction = -1;
        addChild(fader);

        meter = new lorviDex.chart.Knob(nav);
        meter.resetOrigin();
        meter.scale = -0.33f;
        meter.zoom = 1.45f;
        // Each array chains five segments, each one ending where the next begins: -20, -10, -7,
        // -5, -3, 0 on the first side and 225, 238, 252, 265, 278, 315 on the second. The first
        // side's steps are 10, 3, 2, 2 and 3 wide; the second side's are 13, 14, 13, 13 and 37.
        meter.curve = new lorviDex.chart.Knob.CurveTable(
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(-20, -10, 1),
                        new PiecewiseConverter.Segment(-10, -7, 1),
                        new PiecewiseConverter.Segment(-7, -5, 1),
                        new PiecewiseConverter.Segment(-5, -3, 1),
                        new PiecewiseConverter.Segment(-3, 0, 1),
                },
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(225, 238, 1),
                        new PiecewiseConverter.Segment(238, 252, 1),
                        new PiecewiseConverter.Segment(252, 265, 1),
                        new PiecewiseConverter.Segment(265, 278, 1),
                        new PiecewiseConverter.Segment(278, 315, 1),
                }
        );
        addChild(meter);
    }

    @Override
    public final void showOff() {
        ScrollableView target = createTarget();
        target.onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        paddingLayout.setHorizontalPadding(10 * Layout.density);

        DecorationLayout main = new DecorationLayout();
        main.content = fxBody;
        main.addDecoration(laSwitch, 0.02f, 0.11f, 0.08f, 0.2f);
        main.addDecoration(knob1, 0.385f, 0.27f, 0.12f, 0.52f);
        // knob2 is wider at 0.15 than knob1 and knob3 at 0.12, which share all other values; knob4
        // is smaller at 0.10 by 0.42.
        main.addDecoration(knob2, 0.522f, 0.27f, 0.15f, 0.52f);
        main.addDecoration(knob3, 0.691f, 0.27f, 0.12f, 0.52f);
        main.addDecoration(knob4, 0.853f, 0.27f, 0.10f, 0.42f);
        main.addDecoration(fader, 0.005f, 0.67f, 0.10f, 0.25f);

        main.addDecoration(meter, 0.125f, 0.25f, 0.2f, 0.42f);
        main.asLayout();

        paddingLayout.child = main;

        paddingLayout.asLayout();

        return paddingLayout;
    }
}
