/*
 * Two-state light. The on frame holds a led_base caption coloured from the constructor and the
 * wing_soul_btn_on image, and the off frame holds only the wing_soul_btn_off image. showOff()
 * builds both frame layouts and then calls ChoiceGroup.showOff().
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.view2.Caption;
import lorviDex.wrapper.DelegatingWidget;

public final class WingSoulButton extends ChoiceGroup {
    public final Caption onLight;
    public final DelegatingWidget frameBack;
    public final Caption offLight;
    public final DelegatingWidget offBack;
    public final Caption ledBase;

    public WingSoulButton(ActivityNavigator context, float ledColor) {
        super(context);
        frameBack = new DelegatingWidget(context);
        setOnChild(frameBack);
        ledBase = new Caption(context, "led_base");
        ledBase.setFontSize(ledColor);
        frameBack.addChild(ledBase);
        onLight = new Caption(context, "wing_soul_btn_on");
        // exactBounds is set on both the on and off images, so they follow the same sizing rule.
        onLight.exactBounds = true;
        frameBack.addChild(onLight);
        offBack = new DelegatingWidget(context);
        setOffChild(offBack);
        offLight = new Caption(context, "wing_soul_btn_off");
        offLight.exactBounds = true;
        offBack.addChild(offLight);
    }

    @Override
    public final void showOff() {
        DecorationLayout onLayout = new DecorationLayout();
        onLayout.addDecoration(ledBase, 0.2f, 0.03f, 0.7f, 0.35f);
        // The on and off images get the same rectangle (0, 0.67, 1, 0.35), so one replaces the
        // other in place when the state changes.
        onLayout.addDecoration(onLight, 0.0f, 0.67f, 1.0f, 0.35f);
        onLayout.asLayout();
        frameBack.child = onLayout;
        DecorationLayout offLayout = new DecorationLayout();
        offLayout.addDecoration(offLight, 0.0f, 0.67f, 1.0f, 0.35f);
        offLayout.asLayout();
        offBack.child = offLayout;
        super.showOff();
    }
}
