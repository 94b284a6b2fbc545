package lorviDex.usbevents;

import android.hardware.usb.UsbDevice;

/**
 * Receives only attach events; UsbHotplugListener also reports detaches.
 */
public interface UsbAttachListener {

    /**
     * Called, when a new usb device has been attached.
     */
    void onDeviceAttached(UsbDevice device);
}
