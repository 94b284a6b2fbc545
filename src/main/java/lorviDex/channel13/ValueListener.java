/*
 * Callback for the palette entry an index selects. IndexDispatcher calls it.
 */
package lorviDex.channel13;

import lorviDex.mo.Color;
import lorviDex.palette2.ColorTriple;

public interface ValueListener {
        void onValueSelected(ColorTriple<Color> value);
    }
