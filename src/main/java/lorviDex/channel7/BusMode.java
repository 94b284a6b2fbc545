/*
 * Builds a channel's bus tap settings: a stored text mode and a mono flag. Each is created under
 * the channel key and registered with the channel lookup. The text mode is exposed as an index
 * through a choice wrapper whose converter is one shared lookup.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.BaseConverter;
import lorviDex.lookup.LookupConverter;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.channel2.ProcessPoint;
import lorviDex.ld.InputValidator;

public final class BusMode {
    /**
     * Built once and returned by tapModelSpec, so every BusMode's choice wrapper shares this
     * converter.
     */
    private static final BaseConverter tapModel = new LookupConverter("Tap", new ProcessPoint[]{ProcessPoint.fromIndex(4, 0), ProcessPoint.fromIndex(5, 1), ProcessPoint.fromIndex(6, 2)});


    public Property<Integer> busMode;
    public Property<Boolean> busMono;

    public BusMode(BaseChannel channel) {
        String key = channel.getKey();
        // Defaults to "PRE" and takes no input validators.
        Property<String> busModeName = channel.target.connector.createString(key + ".busmode", "PRE", new InputValidator[0]);
        channel.lookup.onRemoved(busModeName);
        busMode = busModeIndex(busModeName);
        busMono = channel.target.connector.createBoolean(key + ".busmono", false);
        channel.lookup.onRemoved(busMono);


    }

    /**
     * The position of each option in the array gives its index, so "POST" is second.
     */
    public static Property<Integer> busModeIndex(Property<String> modeParam) {
        String[] options = new String[]{"PRE", "POST", "GRP"};
        return new ChoiceParam(modeParam, options, BusMode::tapModelSpec);
    }

    public static BaseConverter tapModelSpec() {
        return tapModel;
    }
}
