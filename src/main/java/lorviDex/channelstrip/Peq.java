/*
 * Provides the PEQ strip on a SimpleBandView. createStrip wires a click on the view to
 * applyPeqBand, which opens the MixerItemPage activity on the clicked index. Each draw gives the
 * view the channel's routing and the mixer's level source, and stores the channel's slot index as
 * its click index.
 */
package lorviDex.channelstrip;

import lorviDex.channel.Channel;
import lorviDex.binding3.ChannelState;
import lorviDex.channel13.CommandDispatcher;
import lorviDex.channel14.SimpleBandView;
import lorviDex.channelstrip.Strip;
import lorviDex.channelstrip.StripBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.Layout;
import lorviDex.pages2.MixerItemPage;

public final class Peq extends StripBase<SimpleBandView> {

    public Peq() {
        super("peq", "PEQ");
        // Height is 0.6 of the icon size, in base-size units.
        height = Layout.iconSize *.6f/Layout.baseSize;
    }

    @Override
    public Strip<SimpleBandView> createStrip(ActivityNavigator page, MixerSettings settings, MixerBase<?> mixer,
            CommandDispatcher dispatcher) {
        // create mixer eq widget, it gets bound to channel on 'draw'
        SimpleBandView strip = new SimpleBandView(page, 22);
        // The int the view reports on a click is forwarded as the channel index for the item page.
        strip.clickListener = i -> applyPeqBand(page, i);

        return new PeqInstance(strip, this);
    }

    /**
     * Activity 11 is cast to MixerItemPage, and the cast throws if it is another type. The index
     * is set before show, so the page opens on that channel.
     */
    private static void applyPeqBand(ActivityNavigator page, int i) {
        MixerItemPage items = (MixerItemPage) page.getActivity(11);
        items.setChannelIndex(i);
        page.show(items);
    }

    static final class PeqInstance extends Strip<SimpleBandView> {

        public PeqInstance(SimpleBandView widget, StripBase<?> source) {
            super(widget, source);
        }

        @Override
        public void draw(Channel dataContext, ChannelState state, int channelIndex, MixerBase<?> mixer) {
            // Routing is built from the channel on every draw, so the view follows whichever
            // channel the strip currently shows.
            this.model.setFilterSettings(dataContext.buildRouting(), mixer.levelSource);
            // The click index is the channel's slot index, not the channelIndex argument.
            this.model.clickIndex = dataContext.slot.index;
        }
    }
}
