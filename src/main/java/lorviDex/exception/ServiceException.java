/*
 * Base checked exception for the service layer, with no-message, message and cause constructors.
 * Instances skip stack capture.
 */
package lorviDex.exception;

@SuppressWarnings("unused")
public class ServiceException extends Exception {
  public ServiceException() {
    super();
  }

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(Throwable cause) {
    super(cause);
  }

  /**
   * Returning this without filling in frames means these exceptions carry no stack trace, which
   * makes them cheaper to create and throw.
   */
  @Override
  public Throwable fillInStackTrace() {
    return this;
  }

}
