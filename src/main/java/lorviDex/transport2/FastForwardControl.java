/*
 * Flag that is on exactly while the shared transport state is 5, labelled "FF"; pressing it moves
 * the state to 5 only from state 1 or 2.
 */
package lorviDex.transport2;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;

/**
 * Fast forward control of the tape transport.
 */
public final class FastForwardControl extends ObservableFlag {

    @Override
    public final void dataChanged(final Integer value, final Object old, final Object owner) {
        super.setValue(((int) value) == 5, this);
    }

    public FastForwardControl(Property<Integer> source) {
        super(source);
        nameSource.setValue("FF", this);
    }

    /**
     * The requested value is ignored, and from any other state, such as 0, nothing changes.
     */
    @Override
    public final void setValue(final Boolean value, final Object owner) {
        final int state = source.getValue();

        if ((state == 2) || (state == 1)) {
            source.setValue(5, this);
        }
    }
}
