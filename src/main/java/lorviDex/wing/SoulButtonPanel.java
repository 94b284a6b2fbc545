/*
 * Builds a two-state control on ChoiceGroup. The on child groups the "wing_soul_btn_on" image with
 * an LED image, the off child groups a rotated shadow with the "wing_soul_btn_off" image, and a
 * Label sits over both. showOff gives each group its own new DecorationLayout and only then runs
 * the ChoiceGroup's showOff.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.DecorationLayout;
import lorviDex.wrapper.DelegatingWidget;

public final class SoulButtonPanel extends ChoiceGroup {
    public final DelegatingWidget topGroup;
    public final Caption btnOnImage;
    public final Caption ledImage;
    public final DelegatingWidget bottomGroup;
    public final Caption shadowImage;
    public final Caption btnOffImage;
    public final Label label;

    public SoulButtonPanel(ActivityNavigator nav, String labelText) {
        super(nav);

        topGroup = new DelegatingWidget(nav);
        setOnChild(topGroup);
        btnOnImage = new Caption(nav, "wing_soul_btn_on");
        topGroup.addChild(btnOnImage);
        ledImage = new Caption(nav, "led_base");
        // The value passed here equals the onColor of FortPanel's led1 to led3.
        ledImage.setFontSize(-4.253659E37f);
        topGroup.addChild(ledImage);

        bottomGroup = new DelegatingWidget(nav);
        setOffChild(bottomGroup);
        shadowImage = new Caption(nav, "wing_shadow_b");
        // The shadow is drawn exactly at its given bounds and turned half a turn.
        shadowImage.exactBounds = true;
        shadowImage.rotation = 180;
        bottomGroup.addChild(shadowImage);
        btnOffImage = new Caption(nav, "wing_soul_btn_off");
        bottomGroup.addChild(btnOffImage);

        label = new Label(nav, labelText);
        label.setTextKey("0,0,0");
        label.wrapMode = 3;
        // The label belongs to neither state group and is attached through setOverlay with 0.0 and
        // 0.7.
        setOverlay(label, 0.0f, 0.7f);
    }

    @Override
    public final void showOff() {
        // Both button images get the same placement, 0, 0, 0.7, 1, so they cover the same area in
        // each state; the LED sits at first value 0.78, beyond the button's 0.7 extent.
        DecorationLayout on = new DecorationLayout();
        on.addDecoration(btnOnImage, 0, 0, 0.7f, 1);
        on.addDecoration(ledImage, 0.78f, 0.35f, 0.25f, 0.35f);
        on.asLayout();
        topGroup.child = on;

        DecorationLayout off = new DecorationLayout();
        off.addDecoration(shadowImage, 0, 0.55f, 0.7f, 0.65f);
        off.addDecoration(btnOffImage, 0, 0, 0.7f, 1);
        off.asLayout();
        bottomGroup.child = off;

        // The group layouts are assigned before super.showOff runs, so the ChoiceGroup uses the
        // layouts built in this call.
        super.showOff();
    }
}
