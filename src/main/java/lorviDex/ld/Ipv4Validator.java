/*
 * Offers two IPv4 checks: static isIpv4 for finished text, and a state machine in isValid, also
 * used by acceptsChar, that tolerates partial input.
 */
package lorviDex.ld;

public final class Ipv4Validator implements InputValidator {

  public static boolean isIpv4(String ip) {
    String[] nums = ip.split("\\.");
    if (nums.length != 4) return false;
    for (String num : nums) {
      try {
        int i = Integer.parseInt(num);
        if (i > 255) return false;
      } catch (NumberFormatException ex) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean acceptsChar(CharSequence str, char nextChar) {
    return isValid(str);
  }



  @Override
  public final boolean isValid(CharSequence str) {
    // STATES:
    int DIGIT_1 = 0;
    int DIGIT_2 = 1;
    int DIGIT_3 = 2;
    int PERIOD = 3;

    // DIGIT_1 expects the first digit of a group, DIGIT_2 and DIGIT_3 accept another digit or a
    // dot, and PERIOD, reached after three digits, accepts only a dot.
    int state = DIGIT_1;
    int num = 0;
    int periods = 0;

    for (int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if (state == PERIOD) {
        if (isDot(c)) {
          periods ++;
          state = DIGIT_1;
        } else {
          return false;
        }
      }
      else if (state == DIGIT_2 || state == DIGIT_3) {
          // is it a period?
          if (isDot(c)) {
            periods ++;
            state = DIGIT_1;
          }
          else if (isDigit(c)) {
            // add new digit and validate
            int newDigit = c - '0';
            // For "256", num goes 2, 25, 256, and the check rejects it.
            num = (num * 10) + newDigit;
            if (num > 255) return false;
            state ++;
          } else {
            return false;
          }
      }
      else if (state == DIGIT_1) {
        if (isDigit(c)) {
          // the first digit starts a new number
          num = c - '0';
          state ++;
        } else {
          return false;
        }
      }
    }

    // Partial text such as "192.168." passes, because at the end only the dot count is limited,
    // and a fourth dot fails.
    return periods <= 3;
  }

  private static boolean isDot(char c) {
    return c == '.';
  }

  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

}
