/*
 * Two-state button made from a choice group. The on content holds a button-on caption beside an
 * LED base caption, and the off content holds a rotated shadow under a button-off caption. A name
 * label is overlaid across both states. showOff builds a decoration layout for each state, assigns
 * them, and then hands over to the base class.
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.view2.Caption;
import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.wrapper.DelegatingWidget;

public final class SoulButtonPanel2 extends ChoiceGroup {
    public final DelegatingWidget onContent;
    public final Caption buttonOn;
    public final Caption ledBase;
    public final DelegatingWidget offContent;
    public final Caption shadow;
    public final Caption buttonOff;
    public final Label label;

    public SoulButtonPanel2(ActivityNavigator navigator, float ledColor, String name) {
        super(navigator);
        onContent = new DelegatingWidget(navigator);
        setOnChild(onContent);
        buttonOn = new Caption(navigator, "wing_soul_btn_on");
        onContent.addChild(buttonOn);
        ledBase = new Caption(navigator, "led_base");
        // The caller's float is the only per-instance look setting, and it reaches the LED base
        // caption through setFontSize.
        ledBase.setFontSize(ledColor);
        onContent.addChild(ledBase);

        offContent = new DelegatingWidget(navigator);
        setOffChild(offContent);
        shadow = new Caption(navigator, "wing_shadow_b");
        // The shadow uses exact bounds and a half turn, so it keeps its drawn size under the off
        // button.
        shadow.exactBounds = true;
        shadow.rotation = 180.0f;
        offContent.addChild(shadow);
        buttonOff = new Caption(navigator, "wing_soul_btn_off");
        offContent.addChild(buttonOff);

        // The label is an overlay, so it is not part of either state's decoration layout.
        label = new Label(navigator, name);
        label.setTextKey("0,0,0");
        label.wrapMode = 3;
        setOverlay(label, 0.0f, 0.7f);
    }

    @Override
    public final void showOff() {
        DecorationLayout decorations = new DecorationLayout();
        // The on and off button captions get identical placement values, so both states share one
        // button footprint; the LED is placed separately beside it.
        decorations.addDecoration(buttonOn, 0.0f, 0.0f, 0.7f, 1.0f);
        decorations.addDecoration(ledBase, 0.75f, 0.35f, 0.25f, 0.35f);
        decorations.asLayout();
        onContent.child = decorations;

        DecorationLayout decorations2 = new DecorationLayout();
        // The shadow is added before the off button, both here and as a child in the constructor.
        decorations2.addDecoration(shadow, 0.0f, 0.55f, 0.7f, 0.65f);
        decorations2.addDecoration(buttonOff, 0.0f, 0.0f, 0.7f, 1.0f);
        decorations2.asLayout();
        // Both state trees are assigned before super.showOff(), so each is in place when the base
        // class's own pass runs.
        offContent.child = decorations2;
        super.showOff();
    }
}
