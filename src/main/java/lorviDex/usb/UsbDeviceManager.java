/*
 * Turns attached USB devices into input and output ports and reports them to a PortListener,
 * acting as the hotplug listener of the watcher it creates. open starts the watcher; close stops
 * it and releases every port. Each device maps to its list of input sinks and its list of output
 * senders, and is keyed in a map only if it yielded at least one port of that kind. getInputs and
 * getOutputs flatten those maps.
 */
package lorviDex.usb;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import lorviDex.usbevents.UsbHotplugListener;
import lorviDex.usbmidi.UsbReader;
import lorviDex.usbmidi2.UsbConnectionSpec;
import lorviDex.usbmidi2.UsbDeviceWatcher;
import lorviDex.usbmidi2.UsbEndpointFinder;
import lorviDex.usbmidi2.UsbSpecs;
import lorviDex.midimap.PortListener;
import lorviDex.midimap.PortSource;
import lorviDex.transport3.DelegatingEventSink;
import lorviDex.transport3.ShortMessageSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the connections and transports for a device.
 * Scans for compatible interfaces and add a transport for each.
 *
 */
public final class UsbDeviceManager implements UsbHotplugListener, PortSource {
    private final Map<UsbDevice, List<DelegatingEventSink>> interfaceHandlers = new HashMap<>();
    private final Map<UsbDevice, List<ShortMessageSender>> endpointHandlers = new HashMap<>();
    private final UsbDeviceWatcher deviceWatcher;
    private final UsbManager usbManager;
    private final PortListener listener;

    public UsbDeviceManager(Context context, PortListener l) {
        this.listener = l;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        deviceWatcher = new UsbDeviceWatcher(context, usbManager, this);
    }

    /**
     * Does nothing without the USB system service. Otherwise it starts the permission thread,
     * listens for attach and detach broadcasts, then refreshes the devices already present.
     */
    @Override
    public final void open() {
        UsbDeviceWatcher watcher = this.deviceWatcher;
        if (watcher.usbManager != null) {
            watcher.permissionThread.startWatching();
            watcher.context.registerReceiver(watcher.attachReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED"));
            watcher.context.registerReceiver(watcher.detachReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED"));
            watcher.refreshDevices();
        }
    }

    @Override
    public final void close() {
        UsbDeviceWatcher watcher = this.deviceWatcher;
        UsbDeviceWatcher.PollThread pollThread = watcher.permissionThread;
        // The poll thread is stopped by clearing its running flag and then interrupting it.
        pollThread.running = false;
        pollThread.interrupt();
        try {
            watcher.context.unregisterReceiver(watcher.attachReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        try {
            watcher.context.unregisterReceiver(watcher.detachReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        // Iterates over a copy of the keys; each map is cleared only after all of its ports are
        // closed and reported.
        for (UsbDevice d : interfaceHandlers.keySet().toArray(new UsbDevice[0]))
            closeInterfaces(d);
        interfaceHandlers.clear();
        for (UsbDevice d : endpointHandlers.keySet().toArray(new UsbDevice[0]))
            closeEndpoints(d);
        endpointHandlers.clear();
    }

    @Override
    public final Collection<DelegatingEventSink> getInputs() {
        // Builds a new list on each call, so changes to it don't touch the stored lists.
        List<DelegatingEventSink> inputs = new ArrayList<>();
        for (List<DelegatingEventSink> l : interfaceHandlers.values()) {
            inputs.addAll(l);
        }
        return inputs;
    }

    @Override
    public final Collection<ShortMessageSender> getOutputs() {
        List<ShortMessageSender> outputs = new ArrayList<>();
        for (List<ShortMessageSender> l : endpointHandlers.values()) {
            outputs.addAll(l);
        }
        return outputs;
    }

    @Override
    public final void onDeviceAttached(UsbDevice device) {
        // A device that can't be opened is ignored.
        UsbDeviceConnection connection = usbManager.openDevice(device);
        if (connection == null)
            return;
        List<UsbConnectionSpec> supportedSpecs = UsbSpecs.instance.getFilters();
        List<DelegatingEventSink> newInputs = new ArrayList<>();
        // Each interface with a matching IN endpoint gets its own sink wrapping a UsbReader, and
        // all of them share the one connection. A device with three interfaces, of which one
        // matches, yields one input.
        for (int i = 0, count = device.getInterfaceCount(); i < count; i++) {
            UsbInterface iface = device.getInterface(i);
            UsbEndpoint endpoint = UsbEndpointFinder.findEndpoint(device, iface, UsbConstants.USB_DIR_IN, supportedSpecs);
            if (endpoint != null) {
                DelegatingEventSink sink = new DelegatingEventSink();
                sink.setTransport(new UsbReader(sink, device, connection, iface, endpoint));
                newInputs.add(sink);
            }
        }
        // The device is stored before listeners hear about its ports, so getInputs already
        // includes them during those callbacks.
        if (!newInputs.isEmpty()) {
            interfaceHandlers.put(device, newInputs);
            for (DelegatingEventSink p : newInputs)
                listener.onInputAdded(p);
        }

        List<ShortMessageSender> newOutputs = UsbEndpointFinder.createPorts(device, connection, supportedSpecs);
        if (!newOutputs.isEmpty()) {
            endpointHandlers.put(device, newOutputs);
            for (ShortMessageSender p : newOutputs)
                listener.onOutputAdded(p);
        }
        // With no ports, nothing holds the connection, so it is closed here.
        if (newInputs.isEmpty() && newOutputs.isEmpty())
            connection.close();
    }

    @Override
    public final void onDeviceDetached(UsbDevice device) {
        // Ports are closed before the map entries are removed, because the close helpers look up
        // their lists in the maps.
        closeInterfaces(device);
        interfaceHandlers.remove(device);

        closeEndpoints(device);
        endpointHandlers.remove(device);
    }

    private void closeInterfaces(UsbDevice device) {
        List<DelegatingEventSink> list = interfaceHandlers.get(device);
        // A missing list means the device produced no inputs.
        if (list == null)
            return;
        for (DelegatingEventSink p : list) {
            p.disconnect(); // closes port
            // Each port is disconnected before the listener hears that it was removed.
            listener.onInputRemoved(p);
        }
    }

    private void closeEndpoints(UsbDevice device) {
        List<ShortMessageSender> list = endpointHandlers.get(device);
        if (list == null)
            return;
        for (ShortMessageSender p : list) {
            p.disconnect(); // closes port
            listener.onOutputRemoved(p);
        }
    }
}
