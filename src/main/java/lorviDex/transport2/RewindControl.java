/*
 * Flag that is on exactly while the shared transport state is 6, labelled "REW"; pressing it moves
 * the state to 6 only from state 1 or 2, whatever value is requested.
 */
package lorviDex.transport2;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;

/**
 * Rewind control of the tape transport.
 */
public final class RewindControl extends ObservableFlag {

    @Override
    public final void dataChanged(final Integer value, final Object old, final Object owner) {
        super.setValue(((int) value) == 6, this);
    }

    public RewindControl(Property<Integer> source) {
        super(source);
        nameSource.setValue("REW", this);
    }

    @Override
    public final void setValue(final Boolean value, final Object owner) {
        final int state = source.getValue();
        if (state == 2 || state == 1) {
            source.setValue(6, this);
        }
    }
}
