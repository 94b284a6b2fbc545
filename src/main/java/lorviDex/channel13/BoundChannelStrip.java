/*
 * Channel strip fixed to one channel index when it is built. After the usual value handling, a
 * selected value that is a NamedPort also puts that port's label into the strip text.
 */
package lorviDex.channel13;

import lorviDex.mo.Color;
import lorviDex.mixer.NamedPort;
import lorviDex.editor.ActivityNavigator;
import lorviDex.palette2.ColorTriple;

public final class BoundChannelStrip extends ChannelStrip {
    public BoundChannelStrip(ActivityNavigator navigator, int channelIndex) {
        super(navigator);
        this.channelIndex = channelIndex;
    }

    @Override
    public final void onValueSelected(ColorTriple<Color> mix) {
        super.onValueSelected(mix);
        if (mix instanceof NamedPort) {
            setLabelText(((NamedPort) mix).label);
        }
    }
}
