/*
 * Appends a short text form of an object: "null", or the class name followed by an opening brace
 * and the identity hash in hex.
 */
package lorviDex.util2;

public final class ObjectDumper {
  public static void describe(Object o, StringBuilder buffer) {
    if (o == null) {
      buffer.append("null");
    } else {
      String name = o.getClass().getSimpleName();
      // An anonymous class has an empty simple name, so its full name is used with the package cut
      // off, e.g. "Outer$1".
      if (name == null || name.length() <= 0) {
        name = o.getClass().getName();
        int lastDot = name.lastIndexOf('.');
        if (lastDot > 0) { name = name.substring(lastDot + 1); }
      }
      buffer.append(name);
      buffer.append('{');
      buffer.append(Integer.toHexString(System.identityHashCode(o)));
    }
  }
}
