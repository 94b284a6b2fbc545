/*
 * Input-side transport holder that sits between an event source and whichever DeviceSession has
 * claimed it. DeviceSession.onInputAdded sets target to the session and onInputRemoved sets it
 * back to null, so events that arrive while no session holds the input are dropped. Every method
 * passes its arguments through unchanged and in the same order.
 */
package lorviDex.transport3;

import lorviDex.midi.MidiListener;

// Forwards all MIDI events to the current target, if one is set
public final class DelegatingEventSink extends TransportHolder implements MidiListener {

    /**
     * Package-private so DeviceSession can assign it directly; null means no session holds this
     * input.
     */
    MidiListener target;

    @Override
    public final void miscellaneousFunction(int channel, int note, int value, int velocity) {
        // Target is read once into a local, so the null check and the call use the same reference
        // even if onInputRemoved clears the field in between.
        MidiListener listener = target;
        if (listener != null) {
            listener.miscellaneousFunction(channel, note, value, velocity);
        }
    }

    @Override
    public final void cableEvent(int channel, int note, int value, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.cableEvent(channel, note, value, velocity);
        }
    }

    /**
     * The byte array is handed on as it is, so the target gets the same array object that the
     * caller passed.
     */
    @Override
    public final void systemCommon(int cable, byte[] data) {
        MidiListener listener = target;
        if (listener != null) {
            listener.systemCommon(cable, data);
        }
    }

    /**
     * When MidiStreamDecoder is the caller, this array holds a whole SysEx message collected from
     * several packets.
     */
    @Override
    public final void systemExclusive(int cable, byte[] data) {
        MidiListener listener = target;
        if (listener != null) {
            listener.systemExclusive(cable, data);
        }
    }

    @Override
    public final void noteOff(int channel, int note, int value, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.noteOff(channel, note, value, velocity);
        }
    }

    /**
     * No velocity check happens here; the values reach the target exactly as received.
     */
    @Override
    public final void noteOn(int channel, int note, int velocity, int velocity2) {
        MidiListener listener = target;
        if (listener != null) {
            listener.noteOn(channel, note, velocity, velocity2);
        }
    }

    @Override
    public final void polyPressure(int channel, int ccNumber, int value, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.polyPressure(channel, ccNumber, value, velocity);
        }
    }

    @Override
    public final void controlChange(int channel, int parameter, int value, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.controlChange(channel, parameter, value, velocity);
        }
    }

    @Override
    public final void programChange(int channel, int note, int value) {
        MidiListener listener = target;
        if (listener != null) {
            listener.programChange(channel, note, value);
        }
    }

    @Override
    public final void channelPressure(int channel, int note, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.channelPressure(channel, note, velocity);
        }
    }

    @Override
    public final void pitchBend(int channel, int note, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.pitchBend(channel, note, velocity);
        }
    }

    @Override
    public final void singleByte(int cable, int data) {
        MidiListener listener = target;
        if (listener != null) {
            listener.singleByte(cable, data);
        }
    }

    /**
     * When MidiStreamDecoder is the caller, octave carries the combined parameter number (MSB
     * times 128 plus LSB), note carries the data MSB, and velocity is -1 until a data LSB has
     * arrived.
     */
    @Override
    public final void registeredParameter(int cable, int channel, int octave, int note, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.registeredParameter(cable, channel, octave, note, velocity);
        }
    }

    /**
     * Same argument layout as registeredParameter, filled from the NRPN selection instead.
     */
    @Override
    public final void nonRegisteredParameter(int cable, int channel, int octave, int note, int velocity) {
        MidiListener listener = target;
        if (listener != null) {
            listener.nonRegisteredParameter(cable, channel, octave, note, velocity);
        }
    }

}
