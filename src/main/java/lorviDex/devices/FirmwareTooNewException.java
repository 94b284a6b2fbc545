/*
 * Signals the "too new" outcome of MixerModel.selectFirmware and carries no extra data.
 */
package lorviDex.devices;

import lorviDex.exception.ServiceException;

public final class FirmwareTooNewException extends ServiceException {
    public FirmwareTooNewException() {
        super("Firmware too new");
    }
}
