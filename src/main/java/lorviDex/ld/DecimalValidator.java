/*
 * Checks decimal input. acceptsChar allows a digit, a '.' or ',' while str holds fewer than two of
 * them, or a sign when str is empty. isValid checks each character against the whole string, so a
 * sign never passes there.
 */
package lorviDex.ld;

public final class DecimalValidator implements InputValidator {

  @Override
  public final boolean isValid(CharSequence str) {
    return InputValidator.allCharsAccepted(str, this);
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char nextChar) {
    if (nextChar >= '0' && nextChar <= '9') return true;

    int numPeriods = 0;
    for (int i = 0; i < str.length(); i ++) {
      char oldchar = str.charAt(i);
      if (oldchar == '.' || oldchar == ',') numPeriods++;
    }

    if (nextChar == '.' || nextChar == ',') return numPeriods < 2;
    else if (str.length() == 0) return nextChar == '+' || nextChar == '-';

    return false;
  }
}
