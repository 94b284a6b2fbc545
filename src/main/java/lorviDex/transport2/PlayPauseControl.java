/*
 * Mirrors the shared transport state into an on/off flag and a "Play" or "Pause" label, and turns
 * a press into a new state code. Both the constructor and dataChanged go through updateState, so
 * the label matches the state even before the first change arrives.
 */
package lorviDex.transport2;

import lorviDex.binding4.Controller;
import lorviDex.binding4.ObservableFlag;
import lorviDex.property.Property;
import lorviDex.tape.Transport;

/**
 * Play/Pause control of the tape transport.
 */
public final class PlayPauseControl extends ObservableFlag {
    private final Controller transport;
    private final Property<Integer> selectedTrack;

    @Override
    public final void dataChanged(final Integer value, final Object old, final Object owner) {
        updateState((int) value, old);
    }

    public PlayPauseControl(final Transport transport, final Property<Integer> selectedTrack) {
        super(transport.getState(), false);
        this.transport = transport;
        this.selectedTrack = selectedTrack;
        updateState(source.getValue(), null);
    }

    /**
     * States 1, 5 and 6 show "Pause" with the flag on, 2 shows "Play" with the flag on, and any
     * other state shows "Play" with the flag off.
     */
    private void updateState(final Integer value, final Object owner) {
        switch (value) {
            case 1:
            case 5:
            case 6:
                nameSource.setValue("Pause", owner);
                super.setValue(true, this);
                break;

            case 2:
                nameSource.setValue("Play", owner);
                super.setValue(true, this);
                break;

            default:
                nameSource.setValue("Play", owner);
                super.setValue(false, this);
                break;
        }
    }

    /**
     * The requested value is ignored: state 3 or 4 blocks the press, 2 goes to 1, and every other
     * state goes to 2.
     */
    @Override
    public final void setValue(final Boolean value, final Object owner) {
        final int state = source.getValue();

        if (state == 3 || state == 4) {
            return;
        }
        if (state == 2) {
            source.setValue(1, this);
            return;
        }
        // From state 0 a pending track is sent first; for example, selectedTrack 3 calls
        // setSelection(3), which sends 4, and then the state becomes 2.
        if (state == 0) {
            final int n = selectedTrack.getValue();
            if (n >= 0) {
                transport.setSelection(n);
                selectedTrack.setValue(-1, null);
            }
        }
        source.setValue(2, this);
    }
}
