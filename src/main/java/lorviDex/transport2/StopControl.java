/*
 * Flag that is on exactly while the shared transport state is 0, labelled "Stop"; pressing it sets
 * the state to 0 from any state.
 */
package lorviDex.transport2;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;

/**
 * Stop control of the tape transport.
 */
public final class StopControl extends ObservableFlag {

    @Override
    public final void dataChanged(final Integer value, final Object old, final Object owner) {
        super.setValue(((int) value) == 0, this);
    }

    public StopControl(Property<Integer> source) {
        super(source);
        nameSource.setValue("Stop", this);
    }

    /**
     * Neither the requested value nor the current state is checked.
     */
    @Override
    public final void setValue(final Boolean value, final Object owner) {
        source.setValue(0, this);
    }

}
