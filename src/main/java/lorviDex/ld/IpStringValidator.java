/*
 * Accepts any typed character and judges only the finished text, using the split-based dotted-quad
 * check in Ipv4Validator.
 */
package lorviDex.ld;

public final class IpStringValidator implements InputValidator {

  @Override
  public final boolean isValid(CharSequence str) {
    return Ipv4Validator.isIpv4(str.toString());
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char c) {
    return true;
  }
}
