/*
 * Base for USB transports that holds the device, connection, interface and endpoint. On
 * construction it force-claims the interface and fills the holder's label, display name and serial
 * number from the device's string descriptors. setActive calls the subclass's start or stop only
 * when the requested state differs from running. releaseDevice gives the interface back and closes
 * the connection.
 */
package lorviDex.usbmidi;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import lorviDex.transport3.Transport;
import lorviDex.transport3.TransportHolder;

import java.io.UnsupportedEncodingException;

/**
 * Connects to an usb device
 */
public abstract class UsbTransport
        implements Transport {
    protected final UsbDevice device;
    protected final UsbDeviceConnection connection;
    protected final UsbInterface usbInterface;
    protected final UsbEndpoint endpoint;
    /**
     * Volatile because subclass threads poll it while start and stop change it from other threads.
     */
    volatile boolean running = false;

    public UsbTransport(TransportHolder holder, UsbDevice device, UsbDeviceConnection connection,
                        UsbInterface usbInterface, UsbEndpoint endpoint) {

        this.device = device;
        this.connection = connection;
        this.usbInterface = usbInterface;
        this.endpoint = endpoint;

        // A null connection skips claiming and descriptor reads, leaving the holder's fields
        // untouched.
        if (connection != null) {
            // Claim this interface, in order to ensure that no other driver can claim it
            connection.claimInterface(usbInterface, true);
            // Get device info
            byte[] rawDescriptor = connection.getRawDescriptors();
            // Bytes 14, 15 and 16 of the standard USB device descriptor hold the string indexes of
            // manufacturer, product and serial number.
            String label = readStringDescriptor(connection, rawDescriptor[14]);
            holder.label = label != null ? label : "Unknown";

            String displayName = readStringDescriptor(connection, rawDescriptor[15]);
            holder.displayName = displayName != null ? displayName : "Unknown";

            String serialNumber = readStringDescriptor(connection, rawDescriptor[16]);
            if (serialNumber == null) {
                serialNumber = "Unknown";
            }
            // Only the serial number goes through sanitize; label and display name are stored as
            // read.
            holder.serialNumber = sanitize(serialNumber);
        }
    }

    @Override
    public final void setActive(boolean isActive) {
        if (isActive && !running) {
            start();
        } else if (!isActive && running) {
            stop();
        }
    }

    /**
     * Needs a non-null connection; the subclasses call it from their stop methods.
     */
    final void releaseDevice() {
        this.connection.releaseInterface(this.usbInterface);
        this.connection.close();
    }

    /**
     * Sanitize a string, non-printable characters are replaced by their numeric code
     *
     * @param str input string
     * @return sanitized output string
     */
    private static String sanitize(String str) {
        int n = str.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; ++i) {
            char ch = str.charAt(i);
            // Characters outside printable ASCII become their decimal code, so "A\tB" yields
            // "A9B".
            if (ch < 0x20 || ch > 0x7e) {
                sb.append((int) ch);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static String readStringDescriptor(UsbDeviceConnection mConnection, int descriptorIndex) {
        byte[] buffer = new byte[255];
        // GET_DESCRIPTOR (6) request for a string descriptor (type 3)
        int NUM_BYTES_READ = mConnection.controlTransfer(UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_STANDARD,
                6, (0x03 << 8)
                        | (descriptorIndex), 0, buffer, 255, 1000);
        // Zero or a negative result from controlTransfer gives null; otherwise the UTF-16LE text
        // after the length and type bytes is returned.
        if (NUM_BYTES_READ > 0) // read a string descriptor
        {
            String s = null;
            try {
                // descriptor starts at offset 2
                s = new String(buffer, 2, NUM_BYTES_READ - 2, "UTF-16LE");
            } catch (UnsupportedEncodingException ignored) {
            }
            return s;
        }
        return null;
    }
}
