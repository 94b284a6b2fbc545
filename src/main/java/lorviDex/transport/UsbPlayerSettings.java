/*
 * Holds the USB player's connector-backed properties and exposes them through the Controller
 * interface, so transport controls can read and drive the player. Requests go out through action,
 * while the reported state comes back in actionState; the play and stop toggles read actionState
 * and write action. Position, total and a progress value derived from them fill the index slots,
 * and actionFile serves as the name.
 */
package lorviDex.transport;

import lorviDex.binding2.IntegerOperation;
import lorviDex.binding4.Controller;
import lorviDex.binding4.Toggle;
import lorviDex.converter.BaseConverter;
import lorviDex.registry.Singleton;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.session4.SessionBase;

@Singleton(key = "stUsbPly")
public class UsbPlayerSettings implements Controller {
    public final Property<Integer> channelSelect;

    public final Property<String> resolution;
    public final Property<String> rate;

    public final Property<Integer> position;
    public final Property<Integer> total;

    public final Property<String> action;
    public final Property<String> actionState;
    public final Property<String> actionFile;

    public final Property<Integer> progress;

    public UsbPlayerSettings(SessionBase session) {
        // Each property made by the connector is passed to registry.onRemoved right after it is
        // created.
        PacketRegistry registry = session.getSession();

        // Stored as a string and wrapped in a ChoiceParam; the default "2" is STRINGS[1], which
        // lines up with the "2 Ch" option at index 1.
        Property<String> s = session.connector.createString("play.channels", "2");
        registry.onRemoved(s);
        channelSelect = new ChoiceParam(s, STRINGS, this::channelOptions);

        resolution = session.connector.createString("play.$resolution", "24");
        registry.onRemoved(resolution);
        rate = session.connector.createString("play.$rate", "48");
        registry.onRemoved(rate);

        position = session.connector.createInteger("play.$pos", 0);
        registry.onRemoved(position);

        total = session.connector.createInteger("play.$total", 0);
        registry.onRemoved(total);

        action = session.connector.createString("play.$action", "STOP");
        registry.onRemoved(action);
        actionState = session.connector.createString("play.$actstate", "STOP");
        registry.onRemoved(actionState);

        actionFile = session.connector.createString("play.$actfile", "");
        registry.onRemoved(actionFile);

        // Computed from total and position rather than created on the connector, so it is not
        // passed to onRemoved.
        progress = new IntegerOperation.Difference(total, position);
    }

    BaseConverter channelOptions() {
        return new LookupConverter("Channels", new LookupEntry[]{ new LookupEntry("1 Ch", 0, 0), new LookupEntry("2 Ch", 1, 0), new LookupEntry("3 Ch", 2, 0), new LookupEntry("4 Ch", 3, 0) });
    }

    /**
     * Order matches the labels in channelOptions: STRINGS[i] names the same channel count as the
     * option with index i.
     */
    private static final String[] STRINGS = { "1", "2", "3", "4" };

    /**
     * The index slots map as follows: min to position, selected to total, max to progress.
     */
    @Override
    public final Property<Integer> getMinIndex() {
        return position;
    }

    /**
     * setIndex and setSelection do nothing, so these controller calls cannot move the player.
     */
    @Override
    public final void setIndex(int index) {

    }

    @Override
    public final void setSelection(int index) {

    }

    @Override
    public final Toggle getPrimaryToggle() {
        return null;
    }

    /**
     * Each call returns a new PlayAction on actionState; the record, primary and color toggles are
     * null for the player.
     */
    @Override
    public final Toggle getPlayToggle() {
        return new PlayAction(actionState);
    }

    @Override
    public final Property<String> getName() {
        return actionFile;
    }

    @Override
    public final Toggle getRecordToggle() {
        return null;
    }

    @Override
    public final Toggle getStopToggle() {
        return new StopAction(actionState);
    }

    @Override
    public final Toggle getColorToggle() {
        return null;
    }

    @Override
    public final Property<Integer> getSelectedIndex() {
        return total;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return progress;
    }

    final class PlayAction extends TransportState {
        public PlayAction(Property<String> source) {
            super(source);
            state.setValue("Play", this);
        }

        @Override
        public final Boolean getValue() {
            // Reading also refreshes the label: PLAY and PAUSE both read as on, labelled "Play"
            // and "Pause", while STOP, ERROR or any other state reads as off, labelled "Play".
            String s = source.getValue();
            if(s.equals("PLAY")) {
                state.setValue("Play", this);
                return Boolean.TRUE;
            } else if(s.equals("PAUSE")) {
                state.setValue("Pause", this);
                return Boolean.TRUE;
            } else {
                state.setValue("Play", this);
                return Boolean.FALSE;
            }
        }

        @Override
        public final void setValue(Boolean value, Object src) {
            // The written value is ignored and the request flips on the reported state: for
            // example, actionState PLAY writes PAUSE, while PAUSE or STOP writes PLAY.
            if(source.getValue().equals("PLAY")) {
                action.setValue("PAUSE", this);
            } else {
                action.setValue("PLAY", this);
            }
        }
    }

    final class StopAction extends TransportState {
        public StopAction(Property<String> source) {
            super(source);
            state.setValue("Stop", this);
        }

        @Override
        public final Boolean getValue() {
            // ERROR and STOP read as on, labelled "Error" and "Stop"; PLAY or PAUSE reads as off.
            String s = source.getValue();
            if(s.equals("ERROR")) {
                state.setValue("Error", this);
                return Boolean.TRUE;
            } else {
                state.setValue("Stop", this);
                return s.equals("STOP");
            }
        }

        @Override
        public final void setValue(Boolean value, Object src) {
            // Every write, true or false, requests STOP.
            action.setValue("STOP", this);
        }
    }
}
