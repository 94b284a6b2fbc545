/*
 * Channel strip whose send type converters are lookup tables. The short table has five
 * ProcessPoint entries, and the long one has the same five plus one more.
 */
package lorviDex.strip;

import lorviDex.channel2.ProcessPoint;
import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.flags.ChannelFlags;
import lorviDex.setup.ChannelSetup;

public final class TapStripLong extends NamedStrip {
    public TapStripLong(ChannelSetup s, String key, ChannelFlags flags) {
        super(s, key, flags);
    }

    @Override
    final BaseConverter createShortTap() {
        ProcessPoint[] points = {
                ProcessPoint.fromIndex(0, 0),
                ProcessPoint.fromIndex(2, 1),
                ProcessPoint.fromIndex(3, 2),
                ProcessPoint.fromIndex(4, 3),
                ProcessPoint.fromIndex(5, 4),
        };
        return new LookupConverter("Tap", points);
    }

    @Override
    final BaseConverter createLongTap() {
        // Same first five points as createShortTap, with (6, 5) appended. The first arguments skip
        // 1, while the second ones count up from 0.
        ProcessPoint[] points = {
                ProcessPoint.fromIndex(0, 0),
                ProcessPoint.fromIndex(2, 1),
                ProcessPoint.fromIndex(3, 2),
                ProcessPoint.fromIndex(4, 3),
                ProcessPoint.fromIndex(5, 4),
                ProcessPoint.fromIndex(6, 5),
        };
        return new LookupConverter("Tap", points);
    }
}
