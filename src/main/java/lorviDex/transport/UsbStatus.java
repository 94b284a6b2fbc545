/*
 * Holds two connector-backed status strings for the USB drive, its state and its volume name, each
 * created with a placeholder default ("-" and "<USB Volume>") and passed to the session registry's
 * onRemoved.
 */
package lorviDex.transport;

import lorviDex.registry.Singleton;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.session4.SessionBase;

@Singleton(key = "usb")
public class UsbStatus {
    public final Property<String> usbState;
    public final Property<String> volumeName;

    public UsbStatus(SessionBase session) {
        PacketRegistry registry = session.getSession();

        usbState = session.connector.createString("$stat.usbstate", "-");
        registry.onRemoved(usbState);
        volumeName = session.connector.createString("$stat.usbvolname", "<USB Volume>");
        registry.onRemoved(volumeName);
    }
}
