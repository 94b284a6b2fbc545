/*
 * Checked exception for serialization errors, built empty, with a message, or wrapping a cause.
 */
package lorviDex.config;

public final class DevsonException extends Exception {
  public DevsonException() { super(); }
  public DevsonException(String message) { super(message); }
  public DevsonException(Throwable cause) {
    super(cause);
  }
}
