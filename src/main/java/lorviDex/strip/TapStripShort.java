/*
 * Channel strip whose send type converters are lookup tables whose first points start at 2: four
 * entries for short sends and five for long ones.
 */
package lorviDex.strip;

import lorviDex.channel2.ProcessPoint;
import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.flags.ChannelFlags;
import lorviDex.setup.ChannelSetup;

public final class TapStripShort extends NamedStrip {
    public TapStripShort(ChannelSetup s, String key, ChannelFlags flags) {
        super(s, key, flags);
    }

    @Override
    final BaseConverter createShortTap() {
        ProcessPoint[] points = {
                ProcessPoint.fromIndex(2, 0),
                ProcessPoint.fromIndex(3, 1),
                ProcessPoint.fromIndex(4, 2),
                ProcessPoint.fromIndex(5, 3),
        };
        return new LookupConverter("Tap", points);
    }

    @Override
    final BaseConverter createLongTap() {
        // Extends the short table by (6, 4). The second arguments run from 0 without gaps, while
        // the first ones start at 2.
        ProcessPoint[] points = {
                ProcessPoint.fromIndex(2, 0),
                ProcessPoint.fromIndex(3, 1),
                ProcessPoint.fromIndex(4, 2),
                ProcessPoint.fromIndex(5, 3),
                ProcessPoint.fromIndex(6, 4),
        };
        return new LookupConverter("Tap", points);
    }
}
