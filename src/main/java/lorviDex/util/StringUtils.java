/*
 * String helpers for slugs, number parsing, padding, joining, hex output, paths and null-aware
 * comparison. The hex methods share the lookup table, which maps a 4-bit value to its uppercase
 * digit.
 */
package lorviDex.util;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public final class StringUtils {

  private static final char[] lookup = "0123456789ABCDEF".toCharArray();

  /**
   * Convert a string to a slug (replace all non-word characters with single hyphen)
   */
  public static String toSlug(String value) {
    // Each run of non-word characters becomes one hyphen, so "Hello, World!" becomes
    // "Hello-World-".
    return value.replaceAll("\\W+", "-");
  }

  /**
   * Return the first integer in a string (ignoring leading and trailing chars)
   */
  public static int parseFirstInt(String input) {
    int length = input.length();
    int result = Integer.MIN_VALUE;
    boolean hasChar = false;
    // Non-digits before the first digit keep the start state. The first non-digit after a run of
    // digits ends the scan.
    for (int index = 0; index < length; index++) {
      int digit = input.charAt(index) - '0';
      if (digit >= 0 && digit <= 9) {
        hasChar = true;
        result = (result * 10) + digit;
      } else if (hasChar) {
        break;
      } else {
        hasChar = false;
        result = Integer.MIN_VALUE;
      }
    }
    return result;
  }

  /**
   * Split a string into int values
   */
  public static int[] splitToInts(String input, char splitChar) {
    int length = input.length();
    // A string with k separators holds k+1 fields, so this count sizes the result exactly.
    int count = 1;
    for (int index = 0; index < length; index++) {
      if (input.charAt(index) == splitChar) {
        count++;
      }
    }
    int[] result = new int[count];
    int neg = 0;
    int value = 0;
    int destIndex = 0;
    // Tracing "12,-3": 1 then 12, the comma stores 12, the minus sign sets neg, and 3 gives -3,
    // stored after the loop. The result is [12, -3].
    for (int index = 0; index < length; index++) {
      char ch = input.charAt(index);
      if (ch == splitChar) {
        result[destIndex++] = value;
        neg = 0;
        value = 0;
      } else if (ch == '-') {
        // A minus sign anywhere in a field makes every later digit of that field subtract. The
        // flag resets only at the separator.
        neg = 1;
      } else {
        int num = ch - '0';
        if (num >= 0 && num <= 9) {
          value = value * 10 + (neg == 1 ? -num : num);
        } else {
          throw new NumberFormatException("Invalid char " + ch);
        }
      }
    }
    // The last field has no trailing separator, so it is stored here. A trailing separator
    // therefore yields a final 0.
    result[destIndex] = value;
    return result;
  }

  public static boolean isDigits(String input) {
    for (char ch : input.toCharArray()) {
      if (ch < '0' || ch > '9') {
        return false;
      }
    }
    return true;
  }

  /**
   * Convert bytes until a null terminator to a string
   */
  public static String fromNullTerminated(byte[] buffer) {
    int length = 0;
    for (int index = 0; index < buffer.length; index++) {
      if (buffer[index] == 0) {
        break;
      }
      length++;
    }
    // Uses the platform default charset. With no zero byte, the whole buffer is converted.
    return new String(buffer, 0, length);
  }

  /**
   * Trim a string at first null
   *
   * @return substring or input string
   */
  public static String trimAtNull(String strz) {
    int pos = strz.indexOf((char) 0);
    return (pos == -1) ? strz : strz.substring(0, pos);
  }

  /**
   * Pads with spaces or cuts to exactly writeLen characters: ("ab", 4) gives "ab  " and ("abcdef",
   * 4) gives "abcd".
   */
  public static String fitToLength(String input, int writeLen) {
    if (writeLen <= 0) {
      return "";
    } else if (input.length() > writeLen) {
      return input.substring(0, writeLen);
    } else if (input.length() < writeLen) {
      StringBuilder builder = new StringBuilder(input);
      for (int index = input.length(); index < writeLen; index++) {
        builder.append(' ');
      }
      return builder.toString();
    }
    return input;
  }

  /**
   * Join a list of strings together, appending separator only when more items follow
   *
   * @param separator separates strings
   * @param strings   strings to join
   */
  public static String join(String separator, List<String> strings) {
    StringBuilder buffer = new StringBuilder();
    int N = strings.size();
    if (N == 0) {
      return buffer.toString();
    }
    int index = 0;
    while (index < N - 1) {
      buffer.append(strings.get(index)).append(separator);
      index++;
    }
    // Only the last item is trimmed. Earlier items are appended as they are, each followed by the
    // separator.
    buffer.append(strings.get(N - 1).trim());
    return buffer.toString();
  }

  /**
   * Print a byte as an uppercase hex string
   */
  public static String toHex(byte data) {
    char[] chars = new char[2];
    // Masking with 0xFF maps negative bytes to 0–255, so (byte) -1 becomes "FF".
    int i = data & 0xFF;
    chars[0] = lookup[i >>> 4];
    chars[1] = lookup[i & 0x0F];
    return new String(chars);
  }

  /**
   * Returns the parent folder of a folder path, or "/"
   */
  public static String parentDir(String folder) {
    // "/a/b" gives "/a", "/a" gives "/", and "/" or a path with no slash is returned unchanged.
    int index = folder.lastIndexOf("/");
    if (index != -1) {
      if (index == 0) {
        return (folder.length() > 1) ? "/" : folder;
      }
      folder = folder.substring(0, index);
    }
    return folder;
  }

  /**
   * Null and empty strings count as equal. With compareNullFirst true they sort after non-empty
   * values, and with it false they sort before. Non-empty values compare case-insensitively.
   */
  public static int compareNullable(String potentialNullLeft, String potentialNullRight, boolean compareNullFirst) {
    if (isNullOrEmpty(potentialNullLeft)) {
      if (isNullOrEmpty(potentialNullRight)) {
        return 0;
      }
      return compareNullFirst ? 1 : -1;
    } else if (isNullOrEmpty(potentialNullRight)) {
      return compareNullFirst ? -1 : 1;
    } else {
      return String.CASE_INSENSITIVE_ORDER.compare(potentialNullLeft, potentialNullRight);
    }
  }

  private static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  public static String truncate(String value, int maxLength) {
    if (value.length() > maxLength) {
      return value.substring(0, maxLength);
    }
    return value;
  }

  public static String asterisks(int count) {
    char[] chars = new char[count];
    Arrays.fill(chars, '*');
    return new String(chars);
  }

  public static String toHexSpaced(final byte[] buffer, int length) {
    // Each byte takes three characters, two hex digits and a space, so {0x0A, 0xFF} gives "0A FF
    // ". length must not exceed buffer.length.
    char[] result = new char[length * 3];
    for (int value, index = 0; index < length; index++) {
      value = buffer[index] & 0xFF;
      result[index * 3] = lookup[value >>> 4];
      result[index * 3 + 1] = lookup[value & 0x0F];
      result[index * 3 + 2] = ' ';
    }
    return new String(result);
  }

}
