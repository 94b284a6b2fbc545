/*
 * Valid while the text has at most maxLength characters. acceptsChar applies the same test to the
 * current text and ignores the character itself.
 */
package lorviDex.ld;

public final class MaxLengthValidator implements InputValidator {

  public final int maxLength;

  public MaxLengthValidator(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char nextChar) {
    return isValid(str);
  }

  @Override
  public final boolean isValid(CharSequence str) {
    return str.length() <= maxLength;
  }
}
