/*
 * Watches for USB devices that pass the current filters and hands them to the hotplug listener
 * once permission is granted. An attach or detach broadcast triggers refreshDevices. It compares
 * the device list with the devices already attached or queued, pushes new matching ones onto the
 * poll thread's stack and interrupts that thread. The poll thread asks for permission one device
 * at a time. The permission receiver calls back into onDeviceAttached, which records the device
 * and forwards it. The stack is shared between threads and guarded by locking on the stack itself,
 * and startWatching has to run before any request is sent.
 */
package lorviDex.usbmidi2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import lorviDex.usbevents.UsbAttachListener;
import lorviDex.usbevents.UsbHotplugListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class UsbDeviceWatcher implements UsbAttachListener {
    public final Context context;
    public final UsbManager usbManager;
    private final UsbHotplugListener listener;
    /**
     * Holds only devices whose permission was granted; refreshDevices uses it to skip known
     * devices and to spot removals.
     */
    private final List<UsbDevice> attachedDevices = new ArrayList<>();

    public final BroadcastReceiver attachReceiver = new AttachReceiver();
    public final BroadcastReceiver detachReceiver = new DetachReceiver();
    public final PollThread permissionThread;

    public UsbDeviceWatcher(Context context, UsbManager usbManager, UsbHotplugListener listener) {
        this.context = context;
        this.usbManager = usbManager;
        this.listener = listener;
        // The receiver gets this watcher as its listener, so a granted device comes back through
        // onDeviceAttached.
        PermissionReceiver permissionRequestReceiver = new PermissionReceiver(context, usbManager, this);
        permissionThread = new PollThread(permissionRequestReceiver);
    }

    @Override
    public final void onDeviceAttached(UsbDevice device) {
        // Recorded here so that later rescans skip the device and can report its removal.
        this.attachedDevices.add(device);
        listener.onDeviceAttached(device);
    }

    public final void refreshDevices() {
        HashMap<String, UsbDevice> deviceList;
        try {
            deviceList = usbManager.getDeviceList();
        } catch (NullPointerException ex) {
            return;
        }
        List<UsbDevice> devicesNeedingPermission = new ArrayList<>();
        // Read fresh on each rescan, so a filter change made through UsbSpecs.instance takes
        // effect at the next attach or detach event.
        List<UsbConnectionSpec> connectionSpecs = UsbSpecs.instance.getFilters();
        for (UsbDevice device : deviceList.values()) {
            if (permissionThread.pendingDevices.contains(device))
                continue; // It has to wait for prompting.
            if (attachedDevices.contains(device))
                continue; // It's already attached.
            Set<UsbInterface> interfaces = UsbEndpointFinder.findInterfaces(device, connectionSpecs);
            // A device qualifies when at least one interface has an endpoint that findEndpoint
            // accepts in either direction; other devices are not queued.
            if (interfaces.size() > 0) {
                devicesNeedingPermission.add(device);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("VenId").append(device.getVendorId())
                        .append(" ProdId ").append(device.getProductId())
                        .append(" DevId ").append(device.getDeviceId())
                        .append(" does not match any filters");
            }
        }
        for (UsbDevice device : devicesNeedingPermission) {
            // Pushing under the stack's lock keeps the poll thread from popping while the stack
            // changes.
            synchronized (permissionThread.pendingDevices) {
                permissionThread.pendingDevices.add(device);
            }
            // Wakes the poll thread so that, when no other request is pending, the new device is
            // prompted without waiting out the 20-second interval.
            permissionThread.interrupt();
        }

        // Detect removed devices
        for (UsbDevice device : findRemovedDevices(deviceList)) {
            // Forget device
            attachedDevices.remove(device);

            // The listener hears of a detach only for devices that were granted and attached,
            // because removals are taken from attachedDevices.
            listener.onDeviceDetached(device);

            // Also remove any pending request
            synchronized (permissionThread.pendingDevices) {
                // Also done under the lock, because the poll thread may be reading the stack.
                permissionThread.pendingDevices.remove(device);
            }
        }
    }

    /**
     * Returns the attached devices that no longer appear among the current map's values. They go
     * into a new list because the caller removes them from attachedDevices, which must not change
     * while this loop iterates over it.
     */
    private List<UsbDevice> findRemovedDevices(HashMap<String, UsbDevice> connectedDevices) {
        List<UsbDevice> removedDevices = new ArrayList<>();
        // Check if any device is removed
        // If so remove it from the attached list
        for (UsbDevice device : attachedDevices) {
            if (!connectedDevices.containsValue(device)) {
                // Not connected anymore
                removedDevices.add(device);
            }
        }
        return removedDevices;
    }

    /**
     * Any other action is ignored. An attach runs a full rescan, which also picks up removals.
     */
    final class AttachReceiver extends BroadcastReceiver {
        private AttachReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!"android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
                return;
            }
            refreshDevices();
        }
    }

    /**
     * A detach also runs the full rescan, which is how removed devices are found and reported.
     */
    final class DetachReceiver extends BroadcastReceiver {
        private DetachReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!"android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction())) {
                return;
            }
            refreshDevices();
        }
    }

    /**
     * While no request is pending, pops the newest queued device (this is a Stack) and asks for
     * permission for it, one device per pass.
     */
    public static final class PollThread extends Thread {
        private final PermissionReceiver permissionReceiver;
        /**
         * Checked only at the top of each pass, so clearing it stops the loop after the current
         * sleep ends or is interrupted.
         */
        public boolean running = true;
        final Stack<UsbDevice> pendingDevices = new Stack<>();

        PollThread(PermissionReceiver permissionReceiver) {
            super("MidiDeviceWatcher");
            this.permissionReceiver = permissionReceiver;
        }

        @Override
        public final void run() {
            try {
                // Waits 5 seconds before the first pass; an interrupt from refreshDevices cuts the
                // wait short.
                sleep(5000);
            } catch (InterruptedException e) {
                // Woken up early
            }
            while (running) {
                // All stack access and all request setup happen under the stack's lock.
                synchronized (pendingDevices) {
                    // Nothing is sent while we are waiting for a permission prompt
                    if (!permissionReceiver.requestPending) {
                        // Get the next pending device and send out a permission request
                        if (!pendingDevices.isEmpty()) {
                            // Get next device
                            UsbDevice device = pendingDevices.pop();
                            // Send permission request
                            PermissionReceiver req = permissionReceiver;
                            // Only one device is requested per pass, so pendingDevice names the
                            // device being prompted for.
                            req.pendingDevice = device;
                            // Set before the receiver is registered and the prompt is sent, so the
                            // answer finds the right device and no second request starts in the
                            // meantime.
                            req.requestPending = true;
                            // Request code 0 and the fixed action give the same broadcast for
                            // every device; the receiver tells requests apart only by
                            // pendingDevice.
                            PendingIntent permissionIntent = PendingIntent
                                    .getBroadcast(
                                            req.context,
                                            0,
                                            new Intent(
                                                    "com.example.usbmidi.USB_PERMISSION_GRANTED_ACTION"),
                                            0);
                            IntentFilter intentFilter = new IntentFilter(
                                    "com.example.usbmidi.USB_PERMISSION_GRANTED_ACTION");
                            // Registered once per request; the receiver unregisters itself when
                            // the answer arrives.
                            req.context.registerReceiver(req, intentFilter);
                            req.usbManager.requestPermission(device,
                                    permissionIntent);
                        }
                    }
                }
                try {
                    // Waits 20 seconds between passes; an interrupt from refreshDevices starts the
                    // next pass at once.
                    sleep(20000);
                } catch (InterruptedException e) {
                    // Added new device
                }
            }
        }

        /**
         * Thread.start throws if the thread was already started, so this can succeed only once per
         * watcher.
         */
        public final void startWatching() {
            this.running = true;
            super.start();
        }
    }
}
