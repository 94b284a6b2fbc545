/*
 * Builds one wing effect screen: a glow image, a bar widget, two WingSoulButton lights and a
 * ThresholdGroup holding one led_base caption, all created and added as children in the
 * constructor. createTarget() places them by fractional rectangles over the glow image inside a
 * horizontally padded layout, and showOff() runs that layout over this container's current bounds.
 * The group gets its own inner layout as mainMeter before it is placed, so its caption fills the
 * group's box.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.chart.ThresholdGroup;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.view2.Caption;
import lorviDex.ui.knob.BarWidget;
import lorviDex.widget.ClippedContainer;

public final class DrawWingEffect extends ClippedContainer {
    public final Caption effectGlow;
    public final BarWidget body;
    public final WingSoulButton leftWing;
    public final WingSoulButton rightWing;
    public final ThresholdGroup core;
    public final Caption ledBase;

    public DrawWingEffect(ActivityNavigator context) {
        super(context);
        effectGlow = new Caption(context, "wing_fx_draw241g");
        // Caps the glow image's width at 900 units times the global layout scale.
        effectGlow.maxWidth = Layout.scale * 900.0f;
        addChild(effectGlow);
        body = new BarWidget(context);
        body.setPosition(130.0f, 280.0f);
        body.setBarOrigin(0.5f, 0.38f);
        body.barLength = 0.4f;
        body.setScale(-1.3344406E38f);
        addChild(body);
        // The two soul buttons differ only in the colour value passed on to their led_base
        // caption.
        leftWing = new WingSoulButton(context, -4.2866305E37f);
        addChild(leftWing);
        rightWing = new WingSoulButton(context, -4.253659E37f);
        addChild(rightWing);
        core = new ThresholdGroup(context);
        core.useLessOrEqual();
        addChild(core);
        ledBase = new Caption(context, "led_base");
        // Same value as the one given to rightWing.
        ledBase.setFontSize(-4.253659E37f);
        core.addEntry(ledBase);
    }

    @Override
    public final void showOff() {
        // A new layout tree is built on every call, so any change made in createTarget() takes
        // effect at the next showOff().
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        paddingLayout.setHorizontalPadding(Layout.scale * 10.0f);
        DecorationLayout contentLayout = new DecorationLayout();
        contentLayout.content = effectGlow;
        // Each rectangle is given as fractions of the glow image's box, not in pixels.
        contentLayout.addDecoration(body, 0.445f, 0.32f, 0.12f, 0.47f);
        contentLayout.addDecoration(leftWing, 0.621f, 0.455f, 0.026f, 0.24f);
        contentLayout.addDecoration(rightWing, 0.752f, 0.455f, 0.026f, 0.24f);
        DecorationLayout coreLayout = new DecorationLayout();
        // The single caption fills the whole group box, from 0 to 1 on both coordinates.
        coreLayout.addDecoration(ledBase, 0.0f, 0.0f, 1.0f, 1.0f);
        coreLayout.asLayout();
        core.mainMeter = coreLayout;
        contentLayout.addDecoration(core, 0.3615f, 0.312f, 0.025f, 0.05f);
        contentLayout.asLayout();
        paddingLayout.child = contentLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
