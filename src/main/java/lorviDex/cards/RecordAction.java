/*
 * Record toggle for a card track, on only while the state is "REC".
 */
package lorviDex.cards;

import lorviDex.property.Property;
import lorviDex.transport.TransportState;

final class RecordAction extends TransportState {
    final Cards.Track track;

    RecordAction(Cards.Track track, Property<String> state) {
        super(state);
        this.track = track;
    }

    @Override
    public final Boolean getValue() {
        return track.state.getValue().equals("REC");
    }

    @Override
    public final void setValue(Boolean state, Object request) {
        // Argument ignored: writes "REC" from any other state and nothing while already recording,
        // so this toggle never stops a recording.
        if (!track.state.getValue().equals("REC")) {
            track.control.setValue("REC",this);
        }
    }
}
