/*
 * Draws an effect face: a background caption capped at 850 density units wide, with three compact
 * knobs and an LED toggle placed over it through a decoration layout. The constructor registers
 * every widget as a child. createTarget wraps the decoration layout in a padding layout, and
 * showOff rebuilds that tree and applies the bounds on each call.
 */
package lorviDex.wing;

import lorviDex.toggles.CheckBoxBinding;
import lorviDex.widget.ClippedContainer;
import lorviDex.mn.Layout;
import lorviDex.view2.Caption;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class WaveDesignerPanel extends ClippedContainer {
    public final Caption glow;
    public final CompactKnob knobLeft;
    public final CompactKnob knobMiddle;
    public final CompactKnob knobRight;
    public final CheckBoxBinding led;

    public WaveDesignerPanel(ActivityNavigator navigator) {
        super(navigator);
        glow = new Caption(navigator, "wing_fx_xm32_wave_designer");
        glow.maxWidth = 850.0f * Layout.density;
        addChild(glow);

        knobLeft = new CompactKnob(navigator);
        addChild(knobLeft);

        knobMiddle = new CompactKnob(navigator);
        addChild(knobMiddle);

        knobRight = new CompactKnob(navigator);
        addChild(knobRight);

        // The LED uses the same resource name for both states and tells on from off only by its
        // two colour values; setZoom doubles its scale.
        led = new CheckBoxBinding(navigator, "led_base", "led_base");
        led.offColor = -42.535296E36f;
        led.onColor = 41.490204E33f;
        led.setZoom(2.0f);
        addChild(led);
    }

    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout l = new PaddingLayout();
        DecorationLayout d = new DecorationLayout();
        // The background caption is the decoration layout's content, and each knob and the LED get
        // four placement values over it.
        d.content = glow;
        d.addDecoration(knobLeft, 0.1585f, 0.36f, 0.079f, 0.46f);
        d.addDecoration(knobMiddle, 0.355f, 0.36f, 0.079f, 0.45f);
        // The right knob is given 0.125 and 0.65 as its size values, against 0.079 and about 0.46
        // for the other two, so it takes a larger area.
        d.addDecoration(knobRight, 0.732f, 0.29f, 0.125f, 0.65f);
        d.addDecoration(led, 0.553f, 0.56f, 0.08f, 0.08f);
        d.asLayout();
        l.child = d;
        l.asLayout();
        return l;
    }
}
