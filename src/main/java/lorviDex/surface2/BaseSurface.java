/*
 * A base for control surfaces that relays every MidiListener callback, unchanged, to the listeners
 * registered on it. It also rebuilds a device's controls by dropping the ones that carry a uid,
 * adding those from createControls and then, if asked, running onAttach. attach, detach and
 * onAttach do nothing here and exist for subclasses to override. Each subclass supplies its own
 * controls and driver id.
 */
package lorviDex.surface2;

import lorviDex.controller.Controller;
import lorviDex.context.Context2;
import lorviDex.midi.MidiListener;
import lorviDex.midimap.MidiDevice;
import lorviDex.transport3.DeviceSession;
import lorviDex.util4.Checkable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSurface implements MidiListener, Checkable {
    /**
     * Every add, remove and dispatch locks this list, so a registration from another thread waits
     * until a running dispatch ends. A listener that registers from inside its own callback runs
     * on the same thread and gets straight through, because monitors are reentrant. It is not
     * called in that pass, because the copy-on-write iteration uses a snapshot.
     */
    public final List<MidiListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The session given at construction. MixerSurface reads its context's event list and its
     * current controller through this field.
     */
    protected final DeviceSession host;

    /**
     * No-op hook; MixerSurface overrides it to start its timer.
     */
    public void attach() {
    }

    public void detach() {
    }

    /**
     * refreshControls calls this with device.driver only when recreate is true, after the new
     * controls are in place.
     */
    public void onAttach(Context2 c) {
    }

    public BaseSurface(DeviceSession host) {
        this.host = host;
    }

    /**
     * Identity mapping: the string passed in is returned as is.
     */
    public String translate(String original) {
        return original;
    }

    /**
     * Removes uid-bearing controls before adding new ones, so repeated refreshes do not pile up
     * duplicates. Controls whose uid is null are kept.
     */
    public void refreshControls(BaseSurface surface, MidiDevice device, boolean recreate) {
        // drop the controls that carry a uid before adding a fresh set
        for(int i = 0; i < device.events.size(); i++)
            if(device.events.get(i).getUid() != null) {
                device.removeEvent(i);
                // Steps back so the element that shifted into slot i is checked too. With [a(uid),
                // b(uid), c(null)], a is removed, i returns to 0, b is removed, and c stays.
                i--;
            }

        // The controls come from createControls for the device's driver context and are appended
        // after any controls that survived.
        for(final Controller control : createControls(device.driver)) {
            device.addEvent(control);
        }

        // onAttach runs last so that it can look up the controls just added.
        if(recreate) {
            onAttach(device.driver);
        }
    }

    public final void addListener(MidiListener me) {
        synchronized(listeners) {
            listeners.add(me);
        }
    }

    public final void removeListener(MidiListener me) {
        synchronized(listeners) {
            listeners.remove(me);
        }
    }

    /**
     * Each forwarder passes its arguments in the same order under names that differ from
     * MidiListener's. By position, port is the cable and offset, type, number are byte1, byte2,
     * byte3.
     */
    @Override public final void miscellaneousFunction(int port, int offset, int type, int number) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.miscellaneousFunction(port, offset, type,number);
            }
        }
    }

    @Override
    public final void cableEvent(int port, int offset, int type, int number) {
        synchronized(listeners) {
            for(final MidiListener l : listeners)
                l.cableEvent(port, offset, type, number);
        }
    }

    @Override
    public final void systemCommon(int port, byte[] data) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.systemCommon(port, data);
            }
        }
    }

    @Override
    public final void systemExclusive(int port, byte[] data) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.systemExclusive(port, data);
            }
        }
    }

    /**
     * By position, offset, type and number are channel, note and velocity.
     */
    @Override
    public final void noteOff(int port, int offset, int type, int number) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.noteOff(port, offset, type, number);
            }
        }
    }

    /**
     * Not final, unlike the other forwarders, so subclasses may filter note-on messages before they
     * are dispatched.
     */
    @Override
    public void noteOn(int port, int offset, int type, int number) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.noteOn(port, offset, type, number);
            }
        }
    }

    @Override
    public final void polyPressure(int port, int midiStatus, int offset, int type) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.polyPressure(port, midiStatus, offset, type);
            }
        }
    }

    @Override
    public final void controlChange(int port, int midiStatus, int offset, int type) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.controlChange(port, midiStatus, offset, type);
            }
        }
    }

    /**
     * By position, devIdx is the cable, protoIdx the channel and type the program.
     */
    @Override
    public final void programChange(int devIdx, int protoIdx, int type) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.programChange(devIdx, protoIdx, type);
            }
        }
    }

    @Override
    public final void channelPressure(int port, int offset, int type) {
        synchronized(listeners) {
            for(final MidiListener l : listeners)
                l.channelPressure(port, offset, type);
        }
    }

    /**
     * By position, control is the cable, value the channel and port the bend amount.
     */
    @Override
    public final void pitchBend(int control, int value, int port) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.pitchBend(control, value, port);
            }
        }
    }

    @Override
    public final void singleByte(int port, int control) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.singleByte(port, control);
            }
        }
    }

    @Override
    public final void registeredParameter(int port, int statusByte, int midiType, int control, int value) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.registeredParameter(port, statusByte, midiType, control, value);
            }
        }
    }

    @Override
    public final void nonRegisteredParameter(int port, int statusByte, int midiType, int control, int value) {
        synchronized(listeners) {
            for(final MidiListener l : listeners) {
                l.nonRegisteredParameter(port, statusByte, midiType, control, value);
            }
        }
    }

    /**
     * EmptySurface returns 0 and MixerSurface returns 1.
     */
    public abstract int getDriverId();

    /**
     * refreshControls adds each controller in the returned list to the device's events.
     */
    public abstract List<Controller> createControls(Context2 c);
}
