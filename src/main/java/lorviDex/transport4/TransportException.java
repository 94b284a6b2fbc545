/*
 * Service-level exception thrown when a transport fails to connect or open.
 */
package lorviDex.transport4;

import lorviDex.exception.ServiceException;

public final class TransportException extends ServiceException {
	public TransportException(String s) {
		super(s);
	}
	public TransportException(Throwable exc) {
		super(exc);
	}
}
