/*
 * Strip holding a RackStrip of bound sliders, one for each send target that the channel's strip
 * reports for the mixer. update hides the whole strip when the channel has no links, and hides the
 * rack when there is no ChannelStrip. Otherwise it reuses the rack's slider array when its length
 * matches the target count, or builds a new one. A reused array just makes the rack visible again;
 * a new array is passed to a RackRefresher, which is then posted.
 */
package lorviDex.strip2;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.channel2.Send;
import lorviDex.channel2.ChannelStrip;
import lorviDex.chart.RackRefresher;
import lorviDex.chart.RackStrip;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.BoundSlider;
import lorviDex.util3.KeyedValue;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mq.ScrollableView;
import lorviDex.panel2.Panel;

public final class RoutingStrip extends StripBase {
    private final Panel background;
    private final RackStrip routingView;

    public RoutingStrip(ActivityNavigator navigator) {
        super(navigator);
        // The background is not added as a child; draw paints it directly before the children.
        background = new Panel(navigator);
        routingView = new RackStrip(navigator);
        super.addChild(routingView);
    }

    @Override
    public final void update(Channel channelItem, MixerBase<?> mixer) {
        if (!channelItem.hasLinks()) {
            setVisible(false);
            return;
        }

        setVisible(true);
        RackStrip rackStrip = routingView;
        boolean changed = true;

        ChannelStrip channelStrip = channelItem.strip;
        if (channelStrip == null) {
            rackStrip.setVisible(false);
        } else {
            KeyedValue<Send>[] sendTargets = channelStrip.createSendTargets(mixer);
            int targetCount = sendTargets.length;
            BoundSlider[] boundSliders = rackStrip.strips;
            // When the counts match, the existing sliders are kept and rebound below; any other
            // count, or no array yet, means a fresh set of sliders.
            if (boundSliders != null && targetCount == boundSliders.length) {
                changed = false;
            } else {
                boundSliders = new BoundSlider[targetCount];
                for (int i = 0; i < targetCount; i++) {
                    BoundSlider slider = new BoundSlider(rackStrip.navigator);
                    slider.enabled = false;
                    boundSliders[i] = slider;
                }
            }

            // Every slider, old or new, is bound to the channel, the mixer and its target's value
            // and key, in target order.
            for (int i = 0; i < targetCount; i++) {
                KeyedValue<Send> target = sendTargets[i];
                BoundSlider slider = boundSliders[i];
                slider.bindTo(channelItem, mixer, target.value, target.key);
            }

            // The array is stored on the rack before the refresher is created and posted.
            rackStrip.strips = boundSliders;
            if (!changed) {
                rackStrip.setVisible(true);
            } else {
                RackRefresher rackRefresher = new RackRefresher(rackStrip);
                rackRefresher.post();
            }
        }
    }

    @Override
    public final void onClick(ClickListener control) {
        // The rack keeps the listener; StripPanel passes a lambda here that forwards to its resize
        // listener.
        routingView.linkedControl = control;
    }

    @Override
    public final void showOff() {
        (new OverlayLayout(new PaddingLayout(routingView).asLayout(), background)).onBounds(x, y, width, height);
    }

    @Override
    public final void draw(GroupedSpriteBatch fontBatch, float parentAlpha) {
        background.draw(fontBatch, parentAlpha);
        super.draw(fontBatch, parentAlpha);
    }

    @Override
    public final void dispose() {
        routingView.dispose();
    }

    @Override
    public final ScrollableView createTarget() {
        return null;
    }
}
