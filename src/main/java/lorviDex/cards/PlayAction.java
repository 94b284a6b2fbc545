/*
 * Play toggle for a card track: it reports on while the state is "PLAY" or "PPAUSE", and it writes
 * play or pause commands.
 */
package lorviDex.cards;

import lorviDex.property.Property;
import lorviDex.transport.TransportState;

final class PlayAction extends TransportState {
    final Cards.Track track;

    PlayAction(Cards.Track track, Property<String> state) {
        super(state);
        this.track = track;
    }

    @Override
    public final Boolean getValue() {
        return track.state.getValue().equals("PLAY") || track.state.getValue().equals("PPAUSE");
    }

    @Override
    public final void setValue(Boolean state, Object request) {
        // The Boolean argument is ignored. STOP or PPAUSE sends "PLAY", PLAY sends "PPAUSE", and
        // any other state, such as "REC", sends nothing.
        if (track.state.getValue().equals("STOP") || track.state.getValue().equals("PPAUSE")) {
            track.control.setValue("PLAY",this);
        } else if (track.state.getValue().equals("PLAY")) {
            track.control.setValue("PPAUSE",this);
        }
    }
}
