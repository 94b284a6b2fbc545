package lorviDex.validation;

import lorviDex.ld.InputValidator;

/**
 * Accepts printable ASCII text; line breaks only when multiline is set.
 */
public final class TextValidator implements InputValidator {

  private final boolean multiline;

  public TextValidator() {
    this(false);
  }

  public TextValidator(boolean multiline) {
    this.multiline = multiline;
  }

  @Override
  public final boolean isValid(CharSequence str) {
    return InputValidator.allCharsAccepted(str, this);
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char nextChar) {
    if (nextChar == '\n') return multiline;
    return nextChar >= ' ' && nextChar <= '~';
  }
}
