/*
 * Static helpers that push default values into a channel's EQ bands and graphic EQ values.
 */
package lorviDex.eq;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

/**
 * Provides automatic refresh and apply methods
 */
public final class EqHelper {

    public static void applyBands(Channel chl) {
        BandSet s = chl.buildRouting();

        // A channel with no band set is left as it is. When a set is returned, its bands array
        // must not be null.
        if(s == null) return;
        for (Band b : s.bands)
            b.apply();
    }

    public static void refreshGeq(Channel chl) {
        if(chl.fxGroup == null) return;
        for (Property<Float> v : chl.fxGroup.values)
            refreshParam(v);
    }

    public static void refreshParam(Property<Float> v) {
        BaseConverter col = v.getConverter2();
        // Resets the property to its converter's default position, turned back into a raw value.
        // The property itself is passed as the change source.
        v.setValue(col.toRaw(col.getDefaultPosition()), v);
    }
}
