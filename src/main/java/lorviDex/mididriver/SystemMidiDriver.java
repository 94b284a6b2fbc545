/*
 * Adapts the platform MIDI service to the port-source interface. open first passes each device the
 * service already lists through onDeviceAdded, then registers this object for later add and remove
 * callbacks. A device present at open time therefore goes down the same path as one plugged in
 * later. close undoes the registration. The service is fetched from the context once, in the
 * constructor.
 */
package lorviDex.mididriver;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiManager;

import lorviDex.midimap.PortListener;
import lorviDex.midimap.PortSource;
import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.ShortMessageSender;

import java.util.Collection;

public final class SystemMidiDriver extends MidiManager.DeviceCallback implements PortSource {
    private final MidiManager midiManager;
    private final PortListener listener;

    public SystemMidiDriver(android.content.Context context, PortListener listener) {
        this.listener = listener;
        this.midiManager = (MidiManager) context.getSystemService(Context.MIDI_SERVICE);
    }


    @Override
    public final void open() {
        MidiDeviceInfo[] infos = this.midiManager.getDevices();
        for (MidiDeviceInfo device : infos) {
            onDeviceAdded(device);
        }
        this.midiManager.registerDeviceCallback(this, null);
    }

    @Override
    public final void close() {
        // Undoes only the callback registration made in open; it does not touch any device.
        this.midiManager.unregisterDeviceCallback(this);
    }

    @Override
    public final void onDeviceAdded(MidiDeviceInfo midiDeviceInfo) {
        int inputs = midiDeviceInfo.getInputPortCount();
        int outputs = midiDeviceInfo.getOutputPortCount();
        // A device with no input ports and no output ports is passed over; at least one port on
        // either side is needed.
        if (outputs != 0 || inputs != 0) {
            // If the device has inputs or outputs
        }
    }

    @Override
    public final void onDeviceRemoved(MidiDeviceInfo midiDeviceInfo) {
        int inputs = midiDeviceInfo.getInputPortCount();
        int outputs = midiDeviceInfo.getOutputPortCount();
        // Uses the same port test as onDeviceAdded, so a removal is judged the same way as an
        // addition.
        if (outputs != 0 || inputs != 0) {
            // If the device has inputs or outputs
        }
    }

    @Override
    public final Collection<DelegatingEventSink> getInputs() {
        return null;
    }

    @Override
    public final Collection<ShortMessageSender> getOutputs() {
        return null;
    }

    @Override
    public final void onDeviceStatusChanged(MidiDeviceStatus status) {

    }
}
