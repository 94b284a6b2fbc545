/*
 * Holds the USB recorder's connector-backed properties and exposes them as a Controller for
 * transport controls. Channel count and bit depth are stored as strings and offered as choices,
 * and recording is driven by writing action while actionState reports the result. The record and
 * stop toggles read actionState and write action. The play, primary and color toggles, the
 * selected index and the max index all return null, and setIndex and setSelection have empty
 * bodies.
 */
package lorviDex.transport;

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

@Singleton(key = "usbRec")
public class UsbRecorderSettings implements Controller {
    public final Property<Integer> channelSelect;

    public final Property<Integer> resolutionSelect;
    public final Property<String> path;

    public final Property<Integer> time;

    public final Property<String> action;
    public final Property<String> actionState;
    public final Property<String> actionFile;

    public UsbRecorderSettings(SessionBase session) {
        PacketRegistry registry = session.getSession();

        Property<String> s = session.connector.createString("rec.channels", "2");
        registry.onRemoved(s);
        // The default "2" is CHANNELS[0], matching the "2 Ch" option at index 0.
        channelSelect = new ChoiceParam(s, CHANNELS, this::channelOptions);

        s = session.connector.createString("rec.resolution", "24");
        registry.onRemoved(s);
        // The default "24" is RES[1], matching the "24 Bit" option at index 1.
        resolutionSelect = new ChoiceParam(s, RES, this::resolutionOptions);

        path =  session.connector.createString("rec.path", "");
        registry.onRemoved(path);

        // Reported as the position through getMinIndex; the recorder has no total or progress, so
        // those return null.
        time =  session.connector.createInteger("rec.$time", 0);
        registry.onRemoved(time);

        action =  session.connector.createString("rec.$action", "STOP");
        registry.onRemoved(action);
        actionState =  session.connector.createString("rec.$actstate", "STOP");
        registry.onRemoved(actionState);

        actionFile =  session.connector.createString("rec.$actfile", "");
        registry.onRemoved(actionFile);
    }

    BaseConverter resolutionOptions() {
        return new LookupConverter("Resolution", new LookupEntry[]{ new LookupEntry("16 Bit", 0, 0), new LookupEntry("24 Bit", 1, 0) });
    }

    BaseConverter channelOptions() {
        return new LookupConverter("Channels", new LookupEntry[]{ new LookupEntry("2 Ch", 0, 0), new LookupEntry("4 Ch", 1, 0) });
    }

    /**
     * Both arrays follow the order of the options built above, so index i holds the stored value
     * for label i.
     */
    private static final String[] RES = { "16", "24"};
    private static final String[] CHANNELS = { "2", "4" };

    @Override
    public final void setIndex(int index) {

    }

    @Override
    public final void setSelection(int index) {

    }

    @Override
    public final Property<Integer> getSelectedIndex() {
        return null;
    }

    @Override
    public final Property<Integer> getMinIndex() {
        return time;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return null;
    }

    @Override
    public final Property<String> getName() {
        return actionFile;
    }

    @Override
    public final Toggle getPrimaryToggle() {
        return null;
    }

    @Override
    public final Toggle getPlayToggle() {
        return null;
    }

    @Override
    public final Toggle getRecordToggle() {
        // A new toggle is built on every call.
        return new RecordAction(actionState);
    }

    @Override
    public final Toggle getStopToggle() {
        return new RecordStopAction(actionState);
    }

    @Override
    public final Toggle getColorToggle() {
        return null;
    }

    final class RecordAction extends TransportState {
        /**
         * Unlike the player's toggles, this one uses the written value: true requests REC and
         * false requests PAUSE, while STOP is sent only through RecordStopAction.
         */
        @Override
        public final void setValue(Boolean value, Object src) {
            if(value) {
                action.setValue("REC", this);
            } else {
                action.setValue("PAUSE", this);
            }
        }

        public RecordAction(Property<String> source) {
            super(source);
            // The label starts as "Rec" before any read, and getValue rewrites it on each call.
            state.setValue("Rec", this);
        }

        @Override
        public final Boolean getValue() {
            // Only REC reads as on; PAUSE reads as off and relabels the toggle "Paused", and any
            // other state, such as STOP, shows "Rec".
            String s = source.getValue();
            switch (s) {
                case "REC":   state.setValue("Rec", this); return Boolean.TRUE;
                case "PAUSE":   state.setValue("Paused", this); return Boolean.FALSE;
                default:    state.setValue("Rec", this); return Boolean.FALSE;
            }
        }
    }

    final class RecordStopAction extends TransportState {
        public RecordStopAction(Property<String> source) {
            super(source);
            state.setValue("Stop", this);
        }

        @Override
        public final Boolean getValue() {
            // ERROR and STOP read as on, labelled "Error" and "Stop"; REC or PAUSE reads as off.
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
            // The written value is ignored, so any press requests STOP.
            action.setValue("STOP", this);
        }
    }
}
