package lorviDex.usbevents;

import android.hardware.usb.UsbDevice;

/**
 * Handler for attached/detached usb devices
 */
public interface UsbHotplugListener {

    /**
     * Called, when a new usb device has been attached.
     */
    void onDeviceAttached(UsbDevice device);

    /**
     * Called, when a usb device has been removed.
     */
    void onDeviceDetached(UsbDevice device);
}
