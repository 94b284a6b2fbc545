/*
 * Signals that no firmware module fits a version, and keeps the module that selectFirmware held
 * responsible for the mismatch.
 */
package lorviDex.devices;

import lorviDex.channel11.Module;
import lorviDex.exception.ServiceException;

public final class FirmwareNotSupportedException extends ServiceException {
    public final Module module;

    public FirmwareNotSupportedException(Module module) {
        super("Firmware not supported");
        this.module = module;
    }
}
