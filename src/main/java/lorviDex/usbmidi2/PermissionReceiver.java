/*
 * Receives the answer to one USB permission request. Before asking, the poll thread fills
 * pendingDevice, sets requestPending and registers this receiver. onReceive reports a granted
 * device to the listener and clears requestPending, which lets the poll thread send the next
 * request.
 */
package lorviDex.usbmidi2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import lorviDex.usbevents.UsbAttachListener;

public final class PermissionReceiver extends BroadcastReceiver {
    final Context context;
    final UsbManager usbManager;
    private final UsbAttachListener listener;
    boolean requestPending = false;
    UsbDevice pendingDevice = null;

    public PermissionReceiver(Context context, UsbManager usbManager, UsbAttachListener listener) {
        this.context = context;
        this.usbManager = usbManager;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A new registration is made for each request, so the receiver removes itself on the first
        // broadcast, before the action is checked.
        context.unregisterReceiver(this);
        String action = intent.getAction();
        if ("com.example.usbmidi.USB_PERMISSION_GRANTED_ACTION".equals(action)) {
            // A missing extra counts as denied.
            boolean permissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
            if (permissionGranted) {
                // Success
                listener.onDeviceAttached(this.pendingDevice);
            }
            // Cleared whether or not permission was given, so a refused device does not hold up
            // the queue.
            requestPending = false;
        }
    }
}
