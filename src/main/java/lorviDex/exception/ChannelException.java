/*
 * Checked exception with no message, built on ServiceException.
 */
package lorviDex.exception;

public final class ChannelException extends ServiceException {

  public ChannelException() {
    super();
  }

}
