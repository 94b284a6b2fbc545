/*
 * Two-state panel. The on frame holds a led_base caption coloured from the constructor plus a
 * ring, and the off frame holds a second ring and the wing_shadow_b image with exactBounds set.
 * showOff() gives both rings the same rectangle, so the ring stays in place when the state
 * switches. It puts the shadow at 0.37, 0.78 and the caption at -0.025, -0.6, partly outside the
 * frame's 0 to 1 range, and then calls ChoiceGroup.showOff().
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.view2.Caption;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.wrapper.DelegatingWidget;

public final class WingShadowPanel extends ChoiceGroup {
    public final Caption wingShadow;
    public final DelegatingWidget wingBack;
    public final RingRangeControl wingText;
    public final DelegatingWidget baseBack;
    public final RingRangeControl baseText;
    public final Caption ledBase;

    public WingShadowPanel(ActivityNavigator context, float ledColor) {
        super(context);
        baseBack = new DelegatingWidget(context);
        setOnChild(baseBack);
        ledBase = new Caption(context, "led_base");
        // ledColor is used only as this caption's setFontSize value.
        ledBase.setFontSize(ledColor);
        baseBack.addChild(ledBase);
        baseText = new RingRangeControl(context);
        baseText.setColors("120,120,120", "0,0,0");
        baseBack.addChild(baseText);
        wingBack = new DelegatingWidget(context);
        setOffChild(wingBack);
        wingText = new RingRangeControl(context);
        wingText.setColors("200,200,200", "0,0,0");
        wingBack.addChild(wingText);
        wingShadow = new Caption(context, "wing_shadow_b");
        wingShadow.exactBounds = true;
        wingBack.addChild(wingShadow);
    }

    @Override
    public final void showOff() {
        DecorationLayout baseLayout = new DecorationLayout();
        baseLayout.addDecoration(ledBase, -0.025f, -0.6f, 1.0f, 0.35f);
        baseLayout.addDecoration(baseText, 0.36f, 0.3f, 0.215f, 0.5f);
        baseLayout.asLayout();
        baseBack.child = baseLayout;
        DecorationLayout wingLayout = new DecorationLayout();
        wingLayout.addDecoration(wingText, 0.36f, 0.3f, 0.215f, 0.5f);
        wingLayout.addDecoration(wingShadow, 0.37f, 0.78f, 0.215f, 0.2f);
        wingLayout.asLayout();
        wingBack.child = wingLayout;
        super.showOff();
    }
}
