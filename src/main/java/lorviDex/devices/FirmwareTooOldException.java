/*
 * Signals the "too old" outcome of MixerModel.selectFirmware, with a message asking for a mixer
 * update.
 */
package lorviDex.devices;

import lorviDex.exception.ServiceException;

public final class FirmwareTooOldException extends ServiceException {
    public FirmwareTooOldException() {
        super("Firmware too old - please update your mixer");
    }
}
