/*
 * A light whose on child is a DelegatingWidget holding two rings; only the first ring's colour
 * comes from the constructor, and no off child is set. showOff() builds the rectangles for both
 * rings, installs them as the frame's child layout, and then lets ChoiceGroup.showOff() run, so
 * the parent always works with the frame's new layout.
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.wrapper.DelegatingWidget;

public final class WingLabel extends ChoiceGroup {
    public final DelegatingWidget frameBack;
    public final RingRangeControl labelText;
    public final RingRangeControl shadowText;

    public WingLabel(ActivityNavigator context, String labelColor) {
        super(context);
        frameBack = new DelegatingWidget(context);
        setOnChild(frameBack);
        labelText = new RingRangeControl(context);
        labelText.setColors(labelColor, "0,0,0");
        frameBack.addChild(labelText);
        shadowText = new RingRangeControl(context);
        shadowText.setColors("0,0,0,30", "0,0,0");
        frameBack.addChild(shadowText);
    }

    @Override
    public final void showOff() {
        DecorationLayout contentLayout = new DecorationLayout();
        // The second ring's box starts past the first ring's box and is much wider: 0.85 against
        // 0.15.
        contentLayout.addDecoration(labelText, 0.05f, 0.18f, 0.15f, 0.652f);
        contentLayout.addDecoration(shadowText, 0.12f, 0.16f, 0.85f, 0.69f);
        contentLayout.asLayout();
        frameBack.child = contentLayout;
        // frameBack.child is replaced with a fresh layout on each call before the parent's
        // showOff() runs.
        super.showOff();
    }
}
