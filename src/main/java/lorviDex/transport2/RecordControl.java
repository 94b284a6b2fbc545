/*
 * Turns the shared transport state into a record flag and label, and turns a press into a new
 * state code. The constructor sets no label; dataChanged sets one on each state change.
 */
package lorviDex.transport2;

import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;

/**
 * Record control of the tape transport.
 */
public final class RecordControl extends ObservableFlag {

    /**
     * State 3 turns the flag on with "Pause", 4 turns it on with "REC", and anything else turns it
     * off with "REC".
     */
    @Override
    public final void dataChanged(final Integer dataNew, final Object dataOld, final Object owner) {
        switch (dataNew.intValue()) {
            case 3:
                super.setValue(true, this);
                nameSource.setValue("Pause", dataOld);
                break;

            case 4:
                super.setValue(true, this);
                nameSource.setValue("REC", dataOld);
                break;

            default:
                super.setValue(false, this);
                nameSource.setValue("REC", dataOld);
                break;
        }
    }

    public RecordControl(Property<Integer> source) {
        super(source);
    }

    @Override
    public final void setValue(final Boolean value, final Object owner) {
        final int state = source.getValue();

        // State 4 goes to 3, and 0 or 3 goes to 4; other states, such as 2, are left unchanged.
        switch (state) {
            case 4:
                source.setValue(3, this);
                break;

            case 0:
            case 3:
                source.setValue(4, this);
                break;
        }
    }
}
