/*
 * Holds one device filter: vendor and product IDs plus a class, subclass and protocol triple,
 * where -1 is a wildcard. The constructor fixes productId and deviceProtocol at -1, so only
 * vendor, class and subclass can narrow it.
 */
package lorviDex.usbmidi2;

public final class UsbConnectionSpec {
    private final int        deviceClass;
    private final int        deviceProtocol;
    private final int        deviceSubclass;
    /**
     * -1 matches any VendorId.
     */
    final         int        vendorId;
    /**
     * -1 matches any ProductId.
     */
    final         int        productId;

    /**
     * @param vendorId      -1 matches any VendorId.
     * @param deviceClass    -1 matches any DeviceClass.
     * @param deviceSubclass -1 matches any DeviceSubclass.
     */
    UsbConnectionSpec(int vendorId, int deviceClass, int deviceSubclass) {
        this.vendorId = vendorId;
        this.productId = -1;
        this.deviceSubclass = deviceSubclass;
        this.deviceProtocol = -1;
        this.deviceClass = deviceClass;
    }

    /**
     * Checks only the class triple; vendor and product are compared by the caller in findEndpoint.
     * For example, a spec built with class 1 and subclass 3 matches (1, 3, p) for any protocol p.
     */
    final boolean matches(int deviceClass, int deviceSubclass, int deviceProtocol) {
        return (this.deviceClass == -1 || deviceClass == this.deviceClass)
                && (this.deviceSubclass == -1 || deviceSubclass == this.deviceSubclass)
                && (this.deviceProtocol == -1 || deviceProtocol == this.deviceProtocol);
    }
}
