package lorviDex.backend2;

import lorviDex.exception.ServiceException;

/**
 * An error message returned by the backend, together with the HTTP status code of the reply.
 */
public final class ApiException extends ServiceException {

	/**
	 * Thrown whenever the reply body carries an error, whatever this status, even 200.
	 */
	public final int statusCode;

	public ApiException (String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

}
