package lorviDex.util;

import java.util.Set;

@SuppressWarnings("unused")
public final class IntegerUtils {

  // Return the smallest non-negative integer missing from the given set
  public static int firstMissing(Set<Integer> set) {
    for (int index = 0, N = set.size(); index <= N + 1; index++) {
      if (!set.contains(index)) {
        return index;
      }
    }
    return 0;
  }

  // Insert the byte 0xDE into a byte array at the given index
  public static byte[] insertFiller(byte[] source, int atIndex) {
    byte[] target = new byte[source.length + 1];
    if (atIndex > 0) {
      System.arraycopy(source, 0, target, 0, atIndex);
    }
    // Example: {1,2} at index 1 gives {1,0xDE,2}. atIndex may equal source.length to append.
    target[atIndex] = (byte) 0xDE;
    System.arraycopy(source, atIndex, target, atIndex + 1, source.length - atIndex);
    return target;
  }

}
