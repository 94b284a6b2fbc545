/*
 * Accepts any typed character and judges the text valid only when its length equals one of the
 * given lengths; with no lengths given, nothing is valid.
 */
package lorviDex.ld;

public final class LengthValidator implements InputValidator {

  private final int[] lengths;

  public LengthValidator(int... lengths) {
    this.lengths = lengths;
  }

  @Override
  public final boolean isValid(CharSequence str) {
    for (int length : lengths) {
      if (str.length() == length) return true;
    }
    return false;
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char c) {
    return true;
  }
}
