/*
 * Single-light panel whose on frame holds one led_base caption with a fixed colour value; no off
 * child is set. showOff() gives the caption the rectangle (0.2, 0.2, 0.6, 0.6) inside the frame,
 * installs that layout, and then lets ChoiceGroup.showOff() run.
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.view2.Caption;
import lorviDex.wrapper.DelegatingWidget;

public final class WingLedPanel extends ChoiceGroup {
    public final Caption ledBase;
    public final DelegatingWidget frameBack;

    public WingLedPanel(ActivityNavigator context) {
        super(context);
        frameBack = new DelegatingWidget(context);
        setOnChild(frameBack);
        ledBase = new Caption(context, "led_base");
        ledBase.setFontSize(-131075.98f);
        frameBack.addChild(ledBase);
    }

    @Override
    public final void showOff() {
        DecorationLayout contentLayout = new DecorationLayout();
        contentLayout.addDecoration(ledBase, 0.2f, 0.2f, 0.6f, 0.6f);
        contentLayout.asLayout();
        frameBack.child = contentLayout;
        super.showOff();
    }
}
