/*
 * Pairs a channel index with an optional Layer link. The Layer constructor sets index to NO_LINK,
 * which is 0, so the index alone cannot separate that case from channel 0.
 */
package lorviDex.mixer;

import lorviDex.layer.Layer;

public final class ChannelLink {
    public static final Integer NO_LINK = 0;
    public static final Integer LINKED = 1;
    public final int index;
    public Layer link;

    public ChannelLink(int index) {
        this.index = index;
    }

    public ChannelLink(Layer link) {
        index = NO_LINK;
        this.link = link;
    }

}
