/*
 * Decides which interfaces of a USB device can carry MIDI and builds output ports on them.
 * findEndpoint is the shared test. On an audio MIDI streaming interface it accepts any endpoint in
 * the wanted direction. On other interfaces it accepts a bulk or interrupt endpoint once the
 * device passes one of the given specs. findInterfaces applies it in both directions to decide
 * whether a device is worth a permission request, and createPorts applies it to the output
 * direction on an opened connection.
 */
package lorviDex.usbmidi2;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import lorviDex.transport3.ShortMessageSender;
import lorviDex.usbmidi.UsbWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UsbEndpointFinder {
    public static Set<UsbInterface> findInterfaces(UsbDevice device, List<UsbConnectionSpec> connectionSpecs) {
        // A set, so an interface with both an input and an output endpoint is listed once.
        Set<UsbInterface> usbInterfaces = new HashSet<>();
        int numInterfaces = device.getInterfaceCount();

        for (int ii = 0; ii < numInterfaces; ++ii) {
            UsbInterface usbIF = device.getInterface(ii);

            if (findEndpoint(device, usbIF, UsbConstants.USB_DIR_IN, connectionSpecs) != null)
                usbInterfaces.add(usbIF);
            if (findEndpoint(device, usbIF, UsbConstants.USB_DIR_OUT, connectionSpecs) != null)
                usbInterfaces.add(usbIF);
        }

        // Empty when no interface qualifies, which refreshDevices treats as not matching.
        return Collections.unmodifiableSet(usbInterfaces);
    }

    /**
     * Builds one sender per interface that has an output endpoint. Input endpoints are not turned
     * into ports here, and a device without output endpoints gives an empty list.
     */
    public static List<ShortMessageSender> createPorts(UsbDevice device, UsbDeviceConnection connection,
                                                       List<UsbConnectionSpec> connectionSpecs) {
        List<ShortMessageSender> usbPorts = new ArrayList<>();

        int numInterfaces = device.getInterfaceCount();
        for (int ii = 0; ii < numInterfaces; ++ii) {
            UsbInterface usbIF = device.getInterface(ii);

            UsbEndpoint epOut = findEndpoint(device, usbIF, UsbConstants.USB_DIR_OUT, connectionSpecs);
            if (epOut != null) {
                // The sender is created first because the writer takes it in its constructor; only
                // then is the writer set as the sender's transport.
                ShortMessageSender usbPort = new ShortMessageSender();
                UsbWriter writer = new UsbWriter(usbPort, device, connection, usbIF, epOut);
                usbPort.setTransport(writer);
                usbPorts.add(usbPort);
            }
        }

        return usbPorts;
    }

    /**
     * Search this interface for an endpoint in the desired direction
     * (UsbConstants.USB_DIR_OUT or UsbConstants.USB_DIR_IN).
     * A MIDI streaming interface may use any endpoint, otherwise the device has to match
     * one of the specs and the endpoint has to be a bulk or interrupt endpoint.
     *
     * @return Returns the matching endpoint, or null if none is found.
     */
    public static UsbEndpoint findEndpoint(UsbDevice usbDevice, UsbInterface usbInterface, int direction, List<UsbConnectionSpec> connectionSpecs) {
        boolean found = false;
        int epCnt = usbInterface.getEndpointCount();
        // This branch skips both the spec check and the endpoint-type check and returns the first
        // endpoint in the wanted direction.
        if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO &&
                usbInterface.getInterfaceSubclass() == 3) {
            //audio midi streaming interface
            for (int epIdx = 0; epIdx < epCnt; ++epIdx) {
                UsbEndpoint ep = usbInterface.getEndpoint(epIdx);
                if (direction == ep.getDirection()) {
                    return ep;
                }
            }
        } else {
            // Specs are tried in order until one passes. The outcome is only yes or no, so the
            // order does not change it. An empty list leaves found false, and the method returns
            // null.
            for (UsbConnectionSpec cs : connectionSpecs) {
                int vendorId = usbDevice.getVendorId();
                if (cs.vendorId != -1 && vendorId != cs.vendorId)
                    continue;
                int productId = usbDevice.getProductId();
                if (cs.productId != -1 && productId != cs.productId)
                    continue;
                // A spec is first tried against the device's own class triple. A spec whose class,
                // subclass and protocol are all wildcards, like the vendor specs, passes on a
                // vendor match alone.
                if (cs.matches(usbDevice.getDeviceClass(), usbDevice.getDeviceSubclass(), usbDevice.getDeviceProtocol())) {
                    found = true;
                    break;
                }
                // Otherwise any interface of the device may match, not only the one being
                // searched. For example, if a device's interface 0 is class 1 subclass 3, a
                // vendor-defined interface 1 can supply bulk endpoints, because the spec (-1, 1,
                // 3) matches through interface 0.
                int ifaceCount = usbDevice.getInterfaceCount();
                for (int ii = 0; ii < ifaceCount; ++ii) {
                    UsbInterface iface = usbDevice.getInterface(ii);
                    if (cs.matches(iface.getInterfaceClass(), iface.getInterfaceSubclass(), iface.getInterfaceProtocol())) {
                        found = true;
                        // Leaves only the interface loop; the check below ends the spec loop.
                        break;
                    }
                }
                if (found)
                    break;
            }
            if (!found)
                return null;
            // Once the device is accepted, the first bulk or interrupt endpoint in the wanted
            // direction is returned; control and isochronous endpoints are passed over.
            for (int epIdx = 0; epIdx < epCnt; ++epIdx) {
                UsbEndpoint ep = usbInterface.getEndpoint(epIdx);
                int epType = ep.getType();
                if ((epType == UsbConstants.USB_ENDPOINT_XFER_BULK ||
                        epType == UsbConstants.USB_ENDPOINT_XFER_INT) &&
                        direction == ep.getDirection()) {
                    return ep;
                }
            }
        }
        return null;
    }
}
