/*
 * Signals that a console model is not supported, naming that model in the message.
 */
package lorviDex.devices;

import lorviDex.exception.ServiceException;

public final class UnsupportedModelException extends ServiceException {
    public UnsupportedModelException(String model) {
        super("The console model " + model + " is not supported");
    }
}
