/*
 * Ties one configured device to at most one input sink and one output sender, each matched by
 * serial number, and to one surface engine chosen by driver id. Incoming MIDI reaches the session
 * through DelegatingEventSink.target, and every event method hands it to the current engine, so
 * when setDriver swaps the engine, all later events go to the new one. loadSettings calls
 * setDriver before it restores controllers, so uids are translated by the restored engine;
 * saveSettings writes the same keys back. The noneDevice and noneController sentinels stand for no
 * connection in place of null.
 */
package lorviDex.transport3;

import lorviDex.settings.ArrayNode;
import lorviDex.settings.Settings;
import lorviDex.config.DevsonException;
import lorviDex.controller.Controller;
import lorviDex.controller.ControllerFactory;
import lorviDex.midi.MidiListener;
import lorviDex.midimap.MidiController;
import lorviDex.midimap.MidiDevice;
import lorviDex.midimap.PortListener;
import lorviDex.modes.ChannelModeOne;
import lorviDex.modes.ColorMode;
import lorviDex.surface2.BaseSurface;
import lorviDex.surface2.EmptySurface;
import lorviDex.surface2.MixerSurface;
import lorviDex.surface3.ChannelSurface;
import lorviDex.surface3.ControlSurface;
import lorviDex.util4.Checkable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DeviceSession implements MidiListener, Checkable, PortListener {

    /**
     * Shared sentinels compared by identity; they are created with no transport, so setActive on
     * them returns without effect.
     */
    public static final DelegatingEventSink noneDevice = new DelegatingEventSink();
    public static final ShortMessageSender noneController = new ShortMessageSender();

    /**
     * loadSettings, saveSettings and shutdown dereference this and its driver without checks, so
     * it has to be set before any of them runs.
     */
    public MidiDevice context;
    public String name = "";
    public DelegatingEventSink currentDevice = noneDevice;
    public ShortMessageSender currentController = noneController;
    public BaseSurface engine = new EmptySurface(this);
    private final StateListener owner;
    /**
     * The add and remove callbacks iterate this list while holding the session's monitor.
     */
    public final List<ChangeListener> listeners = new ArrayList<>();
    /**
     * Both start as null, and a null serial matches no holder. The setters store a new serial but
     * do not search for a port; matching happens on the next onInputAdded, onOutputAdded or
     * addAll.
     */
    private String outputSerial, inputSerial;

    public DeviceSession(StateListener s) {
        this.owner = s;
    }

    @Override
    public final boolean isActive() {
        return engine.isActive();
    }

    @Override
    public final void tick() {
        engine.tick();
    }

    public final void addListener(MidiListener l) {
        engine.addListener(l);
    }

    public final void removeListener(MidiListener l) {
        engine.removeListener(l);
    }

    /**
     * Order matters: the old engine detaches first, then its MIDI listeners are copied into the
     * new engine, the field is swapped, and only then does the new engine attach and get the old
     * one through refreshControls, with recreate passed on. Any id outside 1 to 5, including the
     * default 0 from loadSettings, gives an EmptySurface.
     */
    public final void setDriver(int driverId, boolean recreate) {
        // A driver id equal to the current engine's is treated as no change.
        if (engine.getDriverId() == driverId) {
            return;
        }

        engine.detach();

        BaseSurface p;

        switch (driverId) {
            case 1:
                p = new MixerSurface(this);
                break;
            case 2:
                p = new ControlSurface(this);
                break;
            case 3:
                p = new ChannelSurface(this);
                break;
            case 4:
                p = new ChannelModeOne(this);
                break;
            case 5:
                p = new ColorMode(this);
                break;
            default:
                p = new EmptySurface(this);
        }

        // Move over binding handlers (MIDI event listeners)
        List<MidiListener> parserOnes = engine.listeners;
        // Only the new engine's list is locked while copying; the old list is read as it stands.
        synchronized (p.listeners) {
            p.listeners.addAll(parserOnes);
        }

        BaseSurface old = engine;
        // The field is reassigned before attach, so events that arrive during attach and
        // refreshControls already go to the new engine.
        engine = p;
        p.attach();
        p.refreshControls(old, context, recreate);
        // The owner may be null, and then no state change is reported.
        if (owner != null) {
            owner.onStateChanged();
        }
    }

    /**
     * For serials and name, an absent key keeps the current value; driverId falls back to 0. For
     * each entry in the cm list, the factory either builds a new controller, which is added to
     * context's events, or returns null. On null, the entry's uid is translated and compared with
     * existing events, and the first match loads the entry's actions; an entry with no match is
     * skipped.
     */
    public final void loadSettings(Settings dev) throws DevsonException {
        inputSerial = dev.getString("inputPortSerialNr", inputSerial);
        outputSerial = dev.getString("outputPortSerialNr", outputSerial);
        name = dev.getString("name", name);
        setDriver(dev.getInt("driverId", 0), false);

        Settings cm = dev.getChild("cm");
        MidiDevice r = context;
        BaseSurface n = engine;
        // Assumes context and its driver are set; otherwise this throws before the try block, and
        // the exception is not wrapped in DevsonException.
        MidiController u = r.driver.bridge;
        // The bridge mode and layer offset are set before the controller list is processed;
        // SoFConfig falls back to -2 when absent.
        u.setMode(cm.getInt("SoFConfig", -2));
        u.binding.setOffset(cm.getInt("layerOffset", 0));

        try {
            ControllerFactory cf = new ControllerFactory(r.driver, r.port);
            for (Settings c : cm.getList("controllers")) {
                Controller newControl = cf.createFromState(c);
                if (newControl == null) {
                    // Apply the settings to the existing controller with the same uid
                    String uid = n.translate(c.getString("uid", null));
                    for (Controller x : r.events) {
                        String rem = x.getUid();
                        if (rem != null && rem.equals(uid)) {
                            x.loadActions(c);
                            break;
                        }
                    }
                    continue;
                }
                r.addEvent(newControl);
            }
        } catch (NullPointerException e) {
            throw new DevsonException("Could not load settings: " + e.getMessage());
        }
    }

    /**
     * Writes the keys loadSettings reads: both serials, the name, and a cm child holding the
     * bridge mode, the layer offset and each controller's saveState in event order.
     */
    public final Settings saveSettings() {
        Settings dev = new Settings();
        dev.putString("inputPortSerialNr", inputSerial);
        dev.putString("outputPortSerialNr", outputSerial);
        dev.putString("name", name);
        // The engine's driver id is stored as driverId, which loadSettings passes to
        // setDriver.
        dev.putInt("driverId", engine.getDriverId());

        MidiDevice r = context;
        {
            Settings cat = new Settings();
            ArrayNode values = new ArrayNode();
            for (Controller c : r.events) {
                values.add(c.saveState());
            }

            MidiController u = r.driver.bridge;
            cat.putInt("SoFConfig", u.mode);
            cat.putInt("layerOffset", u.binding.offset);
            cat.putList("controllers", values);
            dev.putChild("cm", cat);
        }
        return dev;
    }

    /**
     * Detaches the engine and then each controller in context's events; the current input and
     * output are left connected.
     */
    public final void shutdown() {
        engine.detach();
        for (Controller c : context.events) {
            c.detach();
        }
    }

    /**
     * Null becomes the empty string. A connected input whose serial differs is released first; for
     * example, with an input on serial A, calling setInputSerial with B runs onInputRemoved, and
     * currentDevice goes back to noneDevice.
     */
    public final void setInputSerial(String t) {
        if (t == null) {
            t = "";
        }

        if (!currentDevice.serialNumber.equals(t) && currentDevice != noneDevice) {
            onInputRemoved(currentDevice);
        }
        inputSerial = t;
    }

    /**
     * Mirrors setInputSerial for the output side, releasing a connected output whose serial
     * differs.
     */
    public final void setOutputSerial(String t) {
        if (t == null) {
            t = "";
        }

        if (!currentController.serialNumber.equals(t) && currentController != noneController) {
            onOutputRemoved(currentController);
        }
        outputSerial = t;
    }

    /**
     * Offers every input, then every output; each one whose serial matches replaces the current
     * one, so when several match, the last in iteration order stays connected.
     */
    public final void addAll(Collection<DelegatingEventSink> input, Collection<ShortMessageSender> output) {
        for (DelegatingEventSink p : input) {
            onInputAdded(p);
        }

        for (ShortMessageSender x : output) {
            onOutputAdded(x);
        }
    }

    /**
     * Outputs whose serial does not match are ignored. A match first releases any current output
     * through onOutputRemoved, then is started with setActive(true) before the change listeners
     * are notified.
     */
    @Override
    public final void onOutputAdded(ShortMessageSender output) {
        if (currentController == output) {
            // Already called for this device, ignore duplicate calls
            return;
        }

        if (matchesSerial(outputSerial, output)) {
            if (currentController != noneController) {
                // Switch output
                onOutputRemoved(currentController);
            }

            output.setActive(true);
            currentController = output;
            synchronized (this) {
                for (ChangeListener l : listeners) {
                    l.onChanged();
                }
            }
        }
    }

    /**
     * Target is set before setActive(true), so events from the newly started input already reach
     * this session.
     */
    @Override
    public final void onInputAdded(DelegatingEventSink input) {
        if (currentDevice == input) {
            // Already called for this device, ignore duplicate calls
            return;
        }

        if (matchesSerial(inputSerial, input)) {
            if (currentDevice != noneDevice) {
                // Switch input
                onInputRemoved(currentDevice);
            }
            currentDevice = input;
            input.target = this;
            synchronized (this) {
                for (ChangeListener l : listeners) {
                }
            }
            input.setActive(true);
        }
    }

    /**
     * Only the input this session holds is released; any other returns at once. After its target
     * is cleared, the sink drops further events.
     */
    @Override
    public final void onInputRemoved(DelegatingEventSink input) {
        if (currentDevice != input) {
            return;
        }

        input.setActive(false);
        input.target = null;
        currentDevice = noneDevice;
        synchronized (this) {
            for (ChangeListener l : listeners) {
            }
        }
    }

    /**
     * Returns unless this is the current output; otherwise stops it and falls back to the
     * sentinel.
     */
    @Override
    public final void onOutputRemoved(ShortMessageSender output) {
        if (currentController != output) {
            return;
        }

        output.setActive(false);
        currentController = noneController;
        synchronized (this) {
            for (ChangeListener l : listeners) {
            }
        }
    }

    /**
     * Exact comparison with String.equals, so a null configured serial never matches.
     */
    private static boolean matchesSerial(String s, TransportHolder p) {
        return p.serialNumber.equals(s);
    }

    // MIDI events are forwarded to the active engine
    @Override
    public final void miscellaneousFunction(int channel, int note, int value, int velocity) {
        engine.miscellaneousFunction(channel, note, value, velocity);
    }

    @Override
    public final void cableEvent(int channel, int note, int value, int velocity) {
        engine.cableEvent(channel, note, value, velocity);
    }

    @Override
    public final void systemCommon(int cable, byte[] data) {
        engine.systemCommon(cable, data);
    }

    @Override
    public final void systemExclusive(int cable, byte[] data) {
        engine.systemExclusive(cable, data);
    }

    @Override
    public final void noteOff(int channel, int note, int value, int velocity) {
        engine.noteOff(channel, note, value, velocity);
    }

    @Override
    public final void noteOn(int channel, int note, int velocity, int velocity2) {
        engine.noteOn(channel, note, velocity, velocity2);
    }

    @Override
    public final void polyPressure(int channel, int ccNumber, int value, int velocity) {
        engine.polyPressure(channel, ccNumber, value, velocity);
    }

    @Override
    public final void controlChange(int channel, int parameter, int value, int velocity) {
        engine.controlChange(channel, parameter, value, velocity);
    }

    @Override
    public final void programChange(int channel, int note, int value) {
        engine.programChange(channel, note, value);
    }

    @Override
    public final void channelPressure(int channel, int note, int velocity) {
        engine.channelPressure(channel, note, velocity);
    }

    @Override
    public final void pitchBend(int channel, int note, int velocity) {
        engine.pitchBend(channel, note, velocity);
    }

    @Override
    public final void singleByte(int cable, int data) {
        engine.singleByte(cable, data);
    }

    @Override
    public final void registeredParameter(int cable, int channel, int octave, int note, int velocity) {
        engine.registeredParameter(cable, channel, octave, note, velocity);
    }

    @Override
    public final void nonRegisteredParameter(int cable, int channel, int octave, int note, int velocity) {
        engine.nonRegisteredParameter(cable, channel, octave, note, velocity);
    }

}
