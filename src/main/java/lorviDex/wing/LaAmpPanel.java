/*
 * Builds a panel from a background Caption, two MediumFader bars, a five-segment Knob meter and
 * two CheckBoxBinding toggles, all created once in the constructor. Each showOff call builds a new
 * DecorationLayout over the Caption through createTarget. That layout is wrapped in a
 * PaddingLayout with 10 density-scaled units of horizontal padding, and the panel's bounds are
 * then applied.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.chart.Knob;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.toggles.CheckBoxBinding;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class LaAmpPanel extends ClippedContainer {
    public final Caption fxBody;
    public final MediumFader fader1;
    public final MediumFader fader2;
    public final Knob meter;
    public final CheckBoxBinding switch1;
    public final CheckBoxBinding switch2;

    public LaAmpPanel(ActivityNavigator nav) {
        super(nav);
        fxBody = new Caption(nav, "wing_fx_la_amp");
        fxBody.maxWidth = 900 * Layout.density;
        addChild(fxBody);
        fader1 = new MediumFader(nav);
        addChild(fader1);
        fader2 = new MediumFader(nav);
        addChild(fader2);

        meter = new Knob(nav);
        meter.resetOrigin();
        meter.scale = -0.13f;
        meter.zoom = 1.45f;
        // The first array matches FairPanel's meter (-20, -10, -7, -5, -3, 0). The second chains
        // 219, 231, 246, 260, 272, 317, steps of 12, 15, 14, 12 and 45, and the scale is -0.13
        // rather than -0.33.
        meter.curve = new Knob.CurveTable(
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(-20, -10, 1),
                        new PiecewiseConverter.Segment(-10, -7, 1),
                        new PiecewiseConverter.Segment(-7, -5, 1),
                        new PiecewiseConverter.Segment(-5, -3, 1),
                        new PiecewiseConverter.Segment(-3, 0, 1),
                },
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(219, 231, 1),
                        new PiecewiseConverter.Segment(231, 246, 1),
                        new PiecewiseConverter.Segment(246, 260, 1),
                        new PiecewiseConverter.Segment(260, 272, 1),
                        new PiecewiseConverter.Segment(272, 317, 1),
                }
        );

        addChild(meter);

        // Both toggles use the same two image keys and the same 0.4 zoom as FairPanel's toggle.
        switch1 = new CheckBoxBinding(nav, "wing_la_sw_off", "wing_la_sw_on");
        switch1.setZoom(0.4f);
        addChild(switch1);
        switch2 = new CheckBoxBinding(nav, "wing_la_sw_off", "wing_la_sw_on");
        switch2.setZoom(0.4f);
        addChild(switch2);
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
        // The pairs share every value except the first: the faders sit at 0.195 and 0.660 and the
        // toggles at 0.05 and 0.842, while the meter's 0.414 falls between the fader values.
        main.addDecoration(fader1, 0.195f, 0.34f, 0.15f, 0.68f);
        main.addDecoration(fader2, 0.660f, 0.34f, 0.15f, 0.68f);
        main.addDecoration(meter, 0.414f, 0.3f, 0.2f, 0.42f);
        main.addDecoration(switch1, 0.05f, 0.5f, 0.08f, 0.2f);
        main.addDecoration(switch2, 0.842f, 0.5f, 0.08f, 0.2f);
        main.asLayout();

        paddingLayout.child = main;

        paddingLayout.asLayout();

        return paddingLayout;
    }
}
