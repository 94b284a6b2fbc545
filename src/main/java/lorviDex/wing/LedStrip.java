/*
 * Two-state choice group whose on-state content is a delegating widget holding an LED base caption
 * and a ring range control, with a name label as overlay. showOff builds a decoration layout that
 * places both items inside the on content, then hands over to the base class.
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.view2.Caption;
import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.label.Label;
import lorviDex.wrapper.DelegatingWidget;

public final class LedStrip extends ChoiceGroup {
    public final DelegatingWidget onContent;
    public final Caption ledBase;
    public final RingRangeControl rotary;
    public final Label label;

    public LedStrip(ActivityNavigator navigator, String name) {
        super(navigator);
        onContent = new DelegatingWidget(navigator);
        // The delegating widget is installed as the on child at construction, but it gets its
        // layout only when showOff runs.
        setOnChild(onContent);

        ledBase = new Caption(navigator, "led_base");
        ledBase.setFontSize(-42.53659E36f);
        onContent.addChild(ledBase);

        rotary = new RingRangeControl(navigator);
        rotary.setColors("0,0,0,90", "0,0,0");
        onContent.addChild(rotary);

        label = new Label(navigator, name);
        label.setTextKey("0,0,0");
        label.setFont(20);
        label.setAlign(0);
        // The label is given as an overlay instead of being added to the on content, so it is not
        // part of the decoration layout.
        setOverlay(label, 0.0f, 1.0f);
    }

    @Override
    public final void showOff() {
        // The caption and the ring control each get four placement values inside the on content.
        DecorationLayout decorations = new DecorationLayout();
        decorations.addDecoration(ledBase, 0.27f, 1.03f, 0.5f, 0.25f);
        decorations.addDecoration(rotary, 0.2f, 0.12f, 0.6f, 0.75f);
        decorations.asLayout();
        // The decoration tree is assigned before super.showOff() runs, so it is already in place
        // when the base class's own pass runs.
        onContent.child = decorations;
        super.showOff();
    }
}
