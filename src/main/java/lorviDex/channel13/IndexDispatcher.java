/*
 * Turns changes of an integer index property into palette picks. The index, optionally
 * round-tripped through the property's converter, selects an entry of values, and that entry goes
 * to the ValueListener.
 */
package lorviDex.channel13;

import lorviDex.mo.Color;
import lorviDex.converter.BaseConverter;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.palette2.ColorTriple;

public final class IndexDispatcher implements ChangeListener {
    private final ValueListener listener;
    private final ColorTriple<Color>[] values;

    @Override // ChangeListener
    public final void dataChanged(Object data, Object source, Object origin) {
        Integer portIndex = (Integer) data;
        dispatch(portIndex, origin);
    }

    public IndexDispatcher(ValueListener listener, ColorTriple<Color>[] values) {
        this.listener = listener;
        this.values = values;
    }

    public final void dispatch(Integer value, Object origin) {
        // origin must be a Property. dataChanged passes the change origin, and ChannelStrip passes
        // the index property itself.
        BaseConverter conversion = ((Property<?>) origin).getConverter2();
        if (conversion != null) {
            // The converted value is truncated to int.
            value = (int) conversion.toValue(conversion.toNormalized(value));
        }
        Integer portIndex = value;
        // An out-of-range index falls back to entry 0: index 7 with four entries picks values[0].
        // values must therefore hold at least one entry.
        if (portIndex >= values.length || portIndex < 0) {
            portIndex = 0;
        }
        ColorTriple<Color> mix = values[portIndex];
        listener.onValueSelected(mix);
    }
}
