/*
 * Strip showing a SendPanel meter over a background panel; update only refreshes the meter from
 * the channel, and clicks are ignored.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.panel2.Panel;
import lorviDex.signaltap.SendPanel;

public final class MeterStrip extends StripBase {
    private final Panel background;
    private final SendPanel meter;

    /**
     * The constructor is package-private, so only classes in this package can create the strip.
     */
    MeterStrip(ActivityNavigator navigator, MixerBase<?> mixer) {
        super(navigator);
        background = new Panel(navigator);
        meter = new SendPanel(navigator, mixer, session.materials);
        super.addChild(background);
        super.addChild(meter);
    }

    @Override
    public final void update(Channel chan, MixerBase<?> mixer) {
        meter.refresh(chan);
    }

    @Override
    public final void onClick(ClickListener control) {
    }

    /**
     * The padded meter is overlaid on the background, and the pair fills the strip bounds.
     */
    @Override
    public final void showOff() {
        (new OverlayLayout(new PaddingLayout(meter).asLayout(), background)).asLayout().onBounds(x, y, width, height);
    }
}
