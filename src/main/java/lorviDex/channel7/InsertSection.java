/*
 * Builds a channel's pre- or post-insert from two parts: a stored text slot name, exposed as an
 * index over 17 options, and an on flag. Both are registered with the channel lookup.
 * getMatchingSource finds which of a channel's two insert sections currently holds a given index.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.ld.InputValidator;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

public final class InsertSection extends InsertData {
    /**
     * Index 0 is NONE and index n is FXn for n from 1 to 16; this order must match
     * buildInsertModel.
     */
    private static final String[] fxNames = new String[]{"NONE", "FX1", "FX2", "FX3", "FX4", "FX5", "FX6", "FX7", "FX8", "FX9", "FX10", "FX11", "FX12", "FX13", "FX14", "FX15", "FX16"};

    public InsertSection(BaseChannel channel, boolean isPost) {
        String prefix = channel.getKey();
        // isPost selects ".postins" instead of ".preins".
        String key = isPost ? prefix + ".postins" : prefix + ".preins";
        Property insName = channel.target.connector.createString(key + ".ins", "NONE", new InputValidator[0]);
        channel.lookup.onRemoved(insName);
        this.insertSource = new ChoiceParam(insName, fxNames, InsertSection::buildInsertModel);
        this.insertOn = channel.target.connector.createBoolean(key + ".on", false);
        channel.lookup.onRemoved(this.insertOn);

    }

    private static BaseConverter buildInsertModel() {
        // Entry i gets the label "FX " + i and the value i, so i = 3 gives "FX 3".
        LookupEntry[] entries = new LookupEntry[17];
        entries[0] = new LookupEntry("None", 0, 0);

        for (int i = 1; i <= 16; ++i) {
            entries[i] = new LookupEntry("FX " + i, i, i);
        }

        return new LookupConverter("Insert", entries);
    }

    @Override
    public final Property<Integer> getMatchingSource(Channel channel, int value) {
        Property<Integer> el;
        // The cast throws ClassCastException unless the channel is a channel6 Channel.
        lorviDex.channel6.Channel channel6 = (lorviDex.channel6.Channel) channel;
        // offRoute is checked first, so it wins when both sections hold the value. The method
        // returns null when neither section matches or both are absent.
        if (channel6.offRoute != null) {
            el = channel6.offRoute.insertSource;
            // getValue returns an Integer that is unboxed for this comparison, so a null value
            // would throw NullPointerException.
            if (el.getValue() == value) {
                return el;
            }
        }

        if (channel6.onRoute != null) {
            el = channel6.onRoute.insertSource;
            if (el.getValue() == value) {
                return el;
            }
        }

        return null;
    }
}
