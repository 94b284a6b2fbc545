/*
 * Stop toggle for a card track, on only while the state is "STOP".
 */
package lorviDex.cards;

import lorviDex.property.Property;
import lorviDex.transport.TransportState;

final class StopAction extends TransportState {
    final Cards.Track track;

    StopAction(Cards.Track track, Property<String> state) {
        super(state);
        this.track = track;
    }

    @Override
    public final Boolean getValue() {
        return track.state.getValue().equals("STOP");
    }

    @Override
    public final void setValue(Boolean state, Object request) {
        // Argument ignored: writes "STOP" from any other state and nothing while already stopped.
        if (!track.state.getValue().equals("STOP")) {
            track.control.setValue("STOP", this);
        }
    }
}
