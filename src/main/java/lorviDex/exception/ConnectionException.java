/*
 * Checked exception with no message, built on ServiceException.
 */
package lorviDex.exception;

public final class ConnectionException extends ServiceException {

  public ConnectionException() {
    super();
  }

}
