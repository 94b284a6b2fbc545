/*
 * Returns the reference unchanged, or throws NullPointerException with
 * String.valueOf(errorMessage) as the message, so a null message reads "null".
 */
package lorviDex.util2;

public final class Preconditions {
  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
