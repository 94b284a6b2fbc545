/*
 * Validator contract with a whole-string check and a per-character check. allCharsAccepted pairs
 * the full string with each of its own characters, and an empty string passes.
 */
package lorviDex.ld;

public interface InputValidator {

  boolean isValid(CharSequence str);

  boolean acceptsChar(CharSequence str, char nextChar);

  static boolean allCharsAccepted(CharSequence oldValue, InputValidator validator) {
    for (int i = 0; i < oldValue.length(); i ++) {
      if (!validator.acceptsChar(oldValue, oldValue.charAt(i))) return false;
    }
    return true;
  }
}
