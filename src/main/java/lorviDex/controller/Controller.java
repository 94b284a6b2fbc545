/*
 * Base class for a MIDI-mapped control. Incoming note, CC and pitch messages pass matchesEvent and
 * matchesMessage, then dispatchValue hands data1 or data2 to the subclass's applyValue, unless a
 * callback takes the input instead. The controller's actions live in an ActionList. The layer
 * methods attach or detach each action, call sendOutput and notify ControllerListeners before and
 * after the change. sendMidi writes outgoing messages through the host's currentController.
 * loadState and saveState round-trip the shared fields under matching keys, and subclasses add
 * their own fields through saveExtraState.
 */
package lorviDex.controller;

import lorviDex.settings.ArrayNode;
import lorviDex.settings.Settings;
import lorviDex.action.Action;
import lorviDex.action.ActionHost;
import lorviDex.channels.ParamResolver;
import lorviDex.layers.LayerList;
import lorviDex.context.Context2;
import lorviDex.midi.MidiListener;
import lorviDex.playlist.ActionList;
import lorviDex.transport3.ChangeListener;
import lorviDex.transport3.DeviceSession;
import lorviDex.transport3.ShortMessageSender;
import lorviDex.util3.KeyedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class Controller
    implements ActionHost, LayerList, MidiListener, ChangeListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {}
    
    public String name = "";
    public int type;
    public int outputMode;
    /**
     * Event code, as listed in eventTypeChoices: 0 Note On, 1 Note Off, 2 CC, 3 Pitch, 4 Note
     * On/Off.
     */
    public int eventType = 0;
    /**
     * -1 matches input on any channel, but it also makes sendMidi send nothing.
     */
    public int channel = -1;
    /**
     * paramA and paramB use -1 for any value; they filter data1 and data2 of incoming messages and
     * fill the same slots of outgoing ones.
     */
    public int paramA = -1;
    public int paramB = -1;
    /**
     * 0 takes the controller value from data1, 1 from data2; any other value makes dispatchValue
     * throw on matched input.
     */
    public int valueSource = 1;
    /**
     * When set, matched input goes to this callback instead of applyValue.
     */
    public ControllerCallback callback;

    protected DeviceSession host;

    protected final ActionList actions = new ActionList();
    protected final Context2 context;
    private final List<ControllerListener> listeners = new ArrayList<>();

    public Controller(
        Context2 context,
        DeviceSession host
    ) {
        this.context = context;
        this.host = host;
    }

    public void attach() {
        // Registers twice: once through addListener and once directly in host.listeners, the
        // latter while holding the host's lock.
        host.addListener(this);

        synchronized (host) {
            host.listeners.add(this);
        }
    }

    public final void detach() {
        // Actions are released before the controller unregisters from the host.
        actions.releaseAll();
        host.removeListener(this);

        synchronized (host) {
            host.listeners.remove(this);
        }
    }

    public final void addListener(ControllerListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ControllerListener listener) {
        listeners.remove(listener);
    }

    public final DeviceSession getHost() {
        return host;
    }

    @Override
    public final void onChanged() {
        // Any change notification resends the current output, as onChange does.
        sendOutput();
    }

    public void loadState(Settings state) {
        // Each key falls back to the current field, so a missing key keeps the constructor or
        // subclass default.
        name = state.get("name", name);
        type = state.get("type", type);
        outputMode = state.get("outputMode", outputMode);
        eventType = state.get("eventType", eventType);
        channel = state.get("channel", channel);
        paramA = state.get("paramA", paramA);
        paramB = state.get("paramB", paramB);
        valueSource = state.get("valueSource", valueSource);

        // Loaded actions are appended after any actions already present.
        loadActions(state);
    }

    public final void loadActions(Settings node) {
        ParamResolver resolver = context.createResolver();
        ActionList loaded = new ActionList();
        loaded.loadActions(node, resolver, context);
        // addLayer appends each loaded action, attaches it, sends output and notifies
        // listeners, once per action.
        for (Action action : loaded) {
            addLayer(action);
        }
    }

    public final Settings saveState() {
        Settings state = new Settings();
        String uid = getUid();
        // The base getUid returns null, so this key is written only when a subclass supplies a
        // uid.
        if (uid != null) {
            state.put("uid", uid);
        }
        state.put("name", this.name);
        state.put("type", this.type);
        state.put("outputMode", this.outputMode);
        state.put("eventType", this.eventType);
        state.put("channel", this.channel);
        state.put("paramA", this.paramA);
        state.put("paramB", this.paramB);
        state.put("valueSource", this.valueSource);
        ArrayNode actionNodes = new ArrayNode();
        for (Action action : this.actions) {
            actionNodes.add(action.save());
        }
        state.put("actions", actionNodes);

        // Subclass fields are written after the shared fields and the actions.
        saveExtraState(state);
        
        return state;
    }

    public String getUid() { return null; }

    protected abstract void saveExtraState(Settings state);

    public boolean isActive() {
        return true;
    }

    @Override
    public final void noteOff(
        int cable, int midiChannel, int data1, int data2
    ) {
        if (matchesEvent(1, midiChannel, data1, data2)) {
            dispatchValue(data1, data2);
        }
    }

    @Override
    public final void noteOn(int cable, int midiChannel, int data1, int data2) {
        if (matchesEvent(0, midiChannel, data1, data2)) {
            dispatchValue(data1, data2);
        }
    }

    @Override
    public void controlChange(int cable, int midiChannel, int data1, int data2) {
        if (matchesEvent(2, midiChannel, data1, data2)) {
            dispatchValue(data1, data2);
        }
    }

    @Override
    public final void pitchBend(int cable, int midiChannel, int data1) {
        if (matchesEvent(3, midiChannel, data1, -1)) {
            dispatchValue(data1, -1);
        }
    }

    /**
     * Full-scale value for the event type: 127 for notes and CC, 16383 for 14-bit pitch, and 0 for
     * unknown codes.
     */
    final int maxValue() {
        switch (this.eventType) {
            case 0:
            case 1:
            case 4:
            case 2: return 127;
            case 3: return 16383;
            default: return 0;
        }
    }

    /**
     * Event type 4 accepts both note-on (0) and note-off (1); any other setting accepts only its
     * own code. Pitch bends arrive with data2 set to -1.
     */
    private boolean matchesEvent(int evt, int midiChannel, int data1, int data2) {
        // Note On/Off accepts both note on and note off events
        boolean on_off = this.eventType == 4 &&
                         (evt == 0 || evt == 1);
        if (on_off || this.eventType == evt) {
            return matchesMessage(midiChannel, data1, data2);
        }
        return false;
    }

    /**
     * A field of -1 acts as a wildcard. The slot that carries the value is not filtered: paramA is
     * ignored when valueSource is 0, and paramB when it is 1. Example: a CC controller with paramA
     * 7 and valueSource 1 accepts every CC 7 message on its channel, whatever the value.
     */
    private boolean matchesMessage(int midiChannel, int data1, int data2) {
        return (this.channel == -1 || this.channel == midiChannel) &&
                (this.paramA == -1 || this.paramA == data1 || valueSource == 0) &&
                (this.paramB == -1 || this.paramB == data2 || valueSource == 1);
    }

    protected abstract void applyValue(int value);

    private void dispatchValue(int data1, int data2) {
        // The callback replaces value handling entirely, and applyValue is not called.
        if (this.callback != null) {
            this.callback.onInput(this);
            return;
        }

        switch (valueSource) {
            case 0: applyValue(data1); break;
            case 1: applyValue(data2); break;
            default: throw new RuntimeException(
                "Invalid source for controller: " + name + " -> " + valueSource);
        }
    }

    @Override
    public final Action getLayer(int actionIndex) {
        return actions.get(actionIndex);
    }

    @Override
    public final List getLayers() {
        return this.actions;
    }

    /**
     * Appends the action; the returned value is its new index.
     */
    @Override
    public final int addLayer(Action action) {
        this.actions.add(action);
        action.attach(this);
        // Output is resent after the action attaches, so the device reflects the new list.
        sendOutput();

        for (ControllerListener listener : listeners) {
            listener.afterActionsChange(this);
        }

        return this.actions.size() - 1;
    }

    @Override
    public final void insertLayer(Action action, int index) {
        // Replaces rather than inserts: the action at index is swapped out. Passing the action
        // already there returns at once, with no notifications.
        Action prevAction = this.actions.get(index);
        if (prevAction == action) return;

        // The old action is released and detached before listeners receive beforeActionsChange.
        prevAction.release();
        prevAction.detach(this);

        for (ControllerListener listener : listeners) {
            listener.beforeActionsChange(this);
        }

        this.actions.set(index, action);
        action.attach(this);
        sendOutput();

        for (ControllerListener listener : listeners) {
            listener.afterActionsChange(this);
        }
    }

    public final void removeAction(int actionIndex) {
        // Listeners receive beforeActionsChange before the removal and afterActionsChange after it.
        for (ControllerListener listener : listeners) {
            listener.beforeActionsChange(this);
        }

        Action action = this.actions.remove(actionIndex);
        // The removed action is released and then detached, in the same order as in insertLayer.
        action.release();
        action.detach(this);

        for (ControllerListener listener : listeners) {
            listener.afterActionsChange(this);
        }
    }

    public final ActionList getActions() {
        return this.actions;
    }

    public int maxActions() {
        return Integer.MAX_VALUE;
    }

    public final void clearActions() {
        // Removes index 0 once per current element, so each removal sends its own before and after
        // notifications.
        for (int i = this.actions.size(); i > 0; i--) {
            removeAction(0);
        }
    }

    @Override
    public void onChange() {
        sendOutput();
    }

    public abstract int getOutputKind();
    public abstract int getInputKind();

    public abstract void sendOutput();

    final void sendMidi(
        int evt, int ch, int paramA, int paramB
    ) {
        // Sends nothing without a host. A channel or paramA of -1 also suppresses sending, and the
        // note and CC types additionally need paramB.
        if (host == null) return;

        ShortMessageSender h = host.currentController;
        if (ch != -1 && paramA != -1) {
            switch (evt) {
                case 0: {
                    if (paramB == -1) break;
                    h.noteOn(ch, paramA, paramB);
                    break;
                }
                case 1: {
                    if (paramB == -1) break;
                    // Note Off is sent raw: the status byte is 0x80 with the low 4 channel bits,
                    // so channel 2 gives 0x82.
                    h.sendRaw(0x80, (ch & 0xf) | 0x80, paramA, paramB);
                    break;
                }
                case 4: {
                    if (paramB == -1) break;
                    h.noteOn(ch, paramA, paramB);
                    break;
                }
                case 2: {
                    if (paramB == -1) break;
                    h.controlChange(ch, paramA, paramB);
                    break;
                }
                case 3: {
                    // Pitch has one 14-bit value: paramB where given (buttons, value source 1),
                    // else paramA. It splits into 7-bit LSB and MSB: 8192 gives 0 and 64.
                    int value = paramB != -1 ? paramB : paramA;
                    h.sendRaw(
                        0xe0, (ch & 0xf) | 0xe0, value & 0x7f, (value >> 7) & 0x7f);
                    break;
                }
            }
        }
    }

    @Override
    public void onSelect() {}

    /**
     * These message kinds are final no-ops, so they never reach subclasses.
     */
    @Override
    public final void singleByte(int device, int ch) {}

    @Override
    public final void programChange(int device, int cmd, int ch) {}

    @Override
    public final void polyPressure(int device, int cmd, int ch, int param) {}

    @Override
    public final void channelPressure(int device, int cmd, int ch) {}

    @Override
    public final void cableEvent(
        int device, int cmd, int ch, int param
    ) {}

    @Override
    public final void miscellaneousFunction(
        int device, int cmd, int ch, int param
    ) {}

    @Override
    public final void nonRegisteredParameter(
        int device, int cmd, int ch, int banks, int param
    ) {}

    @Override
    public final void registeredParameter(
        int device, int cmd, int ch, int banks, int param
    ) {}

    @Override
    public final void systemCommon(int device, byte[] data) {}

    @Override
    public final void systemExclusive(int device, byte[] data) {}

    @Override
    public final void onToggle(boolean active) {}

    /**
     * Keys are the eventType codes used throughout the controller, with Note On/Off listed first.
     */
    public static KeyedValue<String>[] eventTypeChoices() {
        return new KeyedValue[] {
            KeyedValue.of("Note On/Off", 4),
            KeyedValue.of("Note On", 0),
            KeyedValue.of("Note Off", 1),
            KeyedValue.of("CC", 2),
            KeyedValue.of("Pitch", 3),
        };
    }
}
