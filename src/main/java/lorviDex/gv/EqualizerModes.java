/*
 * Defines a channel type that reports itself as not an input and offers three labelled EQ filter
 * types, each paired with an index number.
 */
package lorviDex.gv;

import lorviDex.channel.Channel;
import lorviDex.eq.LabelIndex;

/** EQ modes selectable on bus and main channels. */
public final class EqualizerModes extends Channel {

    @Override
    public final LabelIndex[] getFilterTypes() {
        return new LabelIndex[]{new LabelIndex("PEQ", 0),
                new LabelIndex("GEQ", 1),
                new LabelIndex("TEQ", 1)};
    }

    @Override
    public final boolean isInput() {
        return false;
    }
}
