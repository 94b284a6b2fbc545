/*
 * Draws an effect face: a background caption capped at 900 density units wide, with four coloured
 * bar knobs and a two-state IN button placed over it. The constructor builds and registers the
 * widgets. createTarget wraps a decoration layout in a 10 density-unit padding layout, and showOff
 * rebuilds that tree and applies the bounds on each call.
 */
package lorviDex.wing;

import lorviDex.widget.ClippedContainer;
import lorviDex.mn.Layout;
import lorviDex.view2.Caption;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class WingWarmPanel extends ClippedContainer {
    public final Caption warmGlow;
    public final CustomKnob knobOne;
    public final CustomKnob knobTwo;
    public final CustomKnob knobThree;
    public final CustomKnob knobFour;
    public final SoulButtonPanel2 inputPort;

    public WingWarmPanel(ActivityNavigator navigator) {
        super(navigator);
        warmGlow = new Caption(navigator, "wing_fx_soul_warm");
        warmGlow.maxWidth = 900.0f * Layout.density;
        addChild(warmGlow);

        // Knobs one, two and four share one bar colour value; knob three gets a different value.
        knobOne = new CustomKnob(navigator, -17.014117E37f);
        addChild(knobOne);

        knobTwo = new CustomKnob(navigator, -17.014117E37f);
        addChild(knobTwo);

        knobThree = new CustomKnob(navigator, -42.535296E36f);
        addChild(knobThree);

        knobFour = new CustomKnob(navigator, -17.014117E37f);
        addChild(knobFour);

        // The float sets the colour of the button's LED base caption.
        inputPort = new SoulButtonPanel2(navigator, -42.8676E36f, "IN");
        addChild(inputPort);
    }

    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        paddingLayout.setPadding(10.0f * Layout.density);
        DecorationLayout decorationLayout = new DecorationLayout();
        decorationLayout.content = warmGlow;
        // The knobs step right by about 0.219 each (0.124, 0.343, 0.562, 0.78) and alternate
        // between y 0.48 and 0.195, which gives a zigzag.
        decorationLayout.addDecoration(knobOne, 0.124f, 0.48f, 0.1f, 0.5f);
        decorationLayout.addDecoration(knobTwo, 0.343f, 0.195f, 0.1f, 0.5f);
        decorationLayout.addDecoration(knobThree, 0.562f, 0.48f, 0.1f, 0.5f);
        decorationLayout.addDecoration(knobFour, 0.78f, 0.195f, 0.1f, 0.5f);
        // The IN button sits at the left, between the first knob and the top edge.
        decorationLayout.addDecoration(inputPort, 0.148f, 0.21f, 0.08f, 0.15f);
        decorationLayout.asLayout();
        paddingLayout.child = decorationLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
