/*
 * Two-state label panel. The off child is a frame holding one ring, and the on child is a frame
 * holding a border ring plus a ring coloured from the constructor; a Label carrying the given text
 * is set as an overlay over both states. showOff() rebuilds each frame's layout, placing the plain
 * rings from 0.15 on the first coordinate with extent 0.85 and the coloured ring in the 0 to 0.15
 * strip, and then calls ChoiceGroup.showOff().
 */
package lorviDex.wing;

import lorviDex.channel13.ChoiceGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.DecorationLayout;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.wrapper.DelegatingWidget;

public final class WingLabelPanel extends ChoiceGroup {
    public final Label labelIcon;
    public final DelegatingWidget frameBack;
    public final RingRangeControl frameText;
    public final DelegatingWidget borderBack;
    public final RingRangeControl borderText;
    public final RingRangeControl labelText;

    /**
     * The labelText parameter shadows the field of the same name: inside this constructor the bare
     * name means the String, and the field must be reached through this.
     */
    public WingLabelPanel(ActivityNavigator context, String borderColor, String labelText) {
        super(context);
        frameBack = new DelegatingWidget(context);
        setOffChild(frameBack);
        this.frameText = new RingRangeControl(context);
        frameText.setColors("193,195,193", "0,0,0");
        frameBack.addChild(frameText);
        borderBack = new DelegatingWidget(context);
        setOnChild(borderBack);
        borderText = new RingRangeControl(context);
        borderText.setColors("154,158,154", "0,0,0");
        borderBack.addChild(borderText);
        this.labelText = new RingRangeControl(context);
        this.labelText.setColors(borderColor, "0,0,0");
        borderBack.addChild(this.labelText);
        labelIcon = new Label(context, labelText);
        labelIcon.setTextKey("0,0,0");
        labelIcon.wrapMode = 3;
        // The overlay gets 0.15 and 0.85, the same two numbers the ring rectangles use in
        // showOff().
        setOverlay(labelIcon, 0.15f, 0.85f);
    }

    @Override
    public final void showOff() {
        DecorationLayout frameLayout = new DecorationLayout();
        frameLayout.addDecoration(frameText, 0.15f, 0.0f, 0.85f, 1.0f);
        frameLayout.asLayout();
        frameBack.child = frameLayout;
        DecorationLayout borderLayout = new DecorationLayout();
        // The border ring and the frame ring share one rectangle, so the ring stays in place when
        // the state switches.
        borderLayout.addDecoration(borderText, 0.15f, 0.0f, 0.85f, 1.0f);
        borderLayout.addDecoration(labelText, 0.0f, 0.0f, 0.15f, 1.0f);
        borderLayout.asLayout();
        borderBack.child = borderLayout;
        super.showOff();
    }
}
