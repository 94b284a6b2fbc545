/*
 * Builds a panel from one background Caption, six SizedKnob controls, four SslSwitch toggles and a
 * white Knob meter. All of them are created once in the constructor and added as children. Each
 * showOff call asks createTarget for a new layout tree and applies the panel's current x, y, width
 * and height to it. createTarget puts a DecorationLayout inside a PaddingLayout with 10
 * density-scaled units of horizontal padding; the Caption is the layout's content and every other
 * child is one of its decorations.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.chart.Knob;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class CompPanel extends ClippedContainer {
    public final Caption fxBody;
    public final SizedKnob fader1;
    public final SizedKnob fader2;
    public final SizedKnob fader3;
    public final SslSwitch switch1;
    public final SslSwitch switch2;
    public final SslSwitch switch3;
    public final SslSwitch switch4;
    public final SizedKnob fader4;
    public final SizedKnob fader5;
    public final SizedKnob fader6;
    public final Knob meter;

    public CompPanel(ActivityNavigator nav) {
        super(nav);
        fxBody = new Caption(nav, "wing_fx_even_comp");
        fxBody.maxWidth = 900 * Layout.density;
        addChild(fxBody);
        // Four knobs use the size pair 200, 138; only fader3 and fader6 use 128, 285.
        fader1 = new SizedKnob(nav, 200, 138);
        addChild(fader1);
        fader2 = new SizedKnob(nav, 200, 138);
        addChild(fader2);
        fader3 = new SizedKnob(nav, 128, 285);
        addChild(fader3);

        switch1 = new SslSwitch(nav);
        addChild(switch1);
        switch2 = new SslSwitch(nav);
        addChild(switch2);
        switch3 = new SslSwitch(nav);
        addChild(switch3);
        switch4 = new SslSwitch(nav);
        addChild(switch4);
        fader4 = new SizedKnob(nav, 200, 138);
        addChild(fader4);
        fader5 = new SizedKnob(nav, 200, 138);
        addChild(fader5);
        fader6 = new SizedKnob(nav, 128, 285);
        addChild(fader6);

        meter = new Knob(nav);
        meter.setColor("255,255,255");
        meter.resetOrigin();
        meter.scale = -0.256f;
        meter.zoom = 1.45f;
        // The curve has one input segment running from 0 down to -20 and one output segment from
        // 221 to 318, where the other meters in this package chain five segments.
        meter.curve = new Knob.CurveTable(
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(0, -20, 1),
                },
                new PiecewiseConverter.Segment[] {
                        new PiecewiseConverter.Segment(221, 318, 1),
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
        // The six knobs share the values 0.11 and 0.4; the first values 0.085, 0.230 and 0.450
        // each appear once with second value 0.125 and once with 0.550, giving a three-by-two
        // grid.
        main.addDecoration(fader1, 0.085f, 0.125f, 0.11f, 0.4f);
        main.addDecoration(fader2, 0.230f, 0.125f, 0.11f, 0.4f);
        main.addDecoration(fader3, 0.085f, 0.550f, 0.11f, 0.4f);

        // The switches form a two-by-two grid the same way, with first values 0.370 and 0.587 and
        // second values 0.240 and 0.620.
        main.addDecoration(switch1, 0.370f, 0.240f, 0.03f, 0.2f);
        main.addDecoration(switch2, 0.370f, 0.620f, 0.03f, 0.2f);
        main.addDecoration(switch3, 0.587f, 0.240f, 0.03f, 0.2f);
        main.addDecoration(switch4, 0.587f, 0.620f, 0.03f, 0.2f);

        main.addDecoration(fader4, 0.230f, 0.550f, 0.11f, 0.4f);
        main.addDecoration(fader5, 0.450f, 0.125f, 0.11f, 0.4f);
        main.addDecoration(fader6, 0.450f, 0.550f, 0.11f, 0.4f);
        main.addDecoration(meter, 0.717f, 0.100f, 0.2f, 0.42f);

        // The inner layout is finished with asLayout before it becomes the padding child, and the
        // padding layout is finished last.
        main.asLayout();

        paddingLayout.child = main;

        paddingLayout.asLayout();

        return paddingLayout;
    }
}
