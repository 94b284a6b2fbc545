/*
 * Holds a list of config values of one kind, parses them from a text stream and writes them back.
 * Every add method goes through setType, which fixes the element type on the first add and rejects
 * a different type later. parse stores values through those same add methods, so a parsed array
 * keeps the same rule. The byte flags field is shared state: its low bits carry the type code and
 * bit 0x80 marks a bracketed array. write reads flags to choose between a bare single value and
 * the [a, b] form.
 */
package lorviDex.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import lorviDex.indent.Indenter;
import lorviDex.textio.StringEscapes;

/** Simple Java array equivalent */
public final class DevsonArray implements ConfigNode {

  /** Low 7 bits: value type (1 = not yet typed); bit 0x80: written with [] brackets */
  public byte flags = 0x1;

  /**
   * The add methods store every integer width as Long and doubles reach here only as Float through
   * addFloat, so an int-typed array holds Long objects.
   */
  public List<Object> values = new ArrayList<>(1);

  @SuppressWarnings("unchecked")
  public <T> T getValue(int i, Class<T> type) {
    // An Integer request unboxes the stored Long and narrows it to int, so a value beyond int
    // range wraps; 4294967297L comes back as 1.
    if (type == Integer.class) return type.cast((int) (long) (Long) values.get(i));
    return type.cast(values.get(i));
  }

  public ConfigGroup getObject(int i) {
    return getValue(i, ConfigGroup.class);
  }

  private boolean needsWrapper() {
    // flags is sign-extended to int, so the mask is non-zero exactly when bit 0x80 is set; e.g.
    // flags 0xA0 (bracketed longs) is -96, and -96 & 0xFFFFFF80 is non-zero.
    return (this.values.size() > 1) || (flags & 0xFFFFFF80) != 0;
  }

  private boolean isUntyped() {
    // Bit 0x1 marks the untyped start state; every type code passed to setType is even, so the
    // first add clears it.
    return (flags & 0x1) != 0;
  }

  public void setArrayFlag() {
    flags |= 0x80;
  }

  public DevsonArray addFloat(float value) {
    setType((byte) 2);
    values.add(value);
    return this;
  }

  public DevsonArray addLong(long value) {
    setType((byte) 32);
    this.values.add(value);
    return this;
  }

  public DevsonArray addInt(int value) {
    setType((byte) 32);
    this.values.add((long) value);
    return this;
  }

  public DevsonArray addBoolean(boolean value) {
    setType((byte) 4);
    this.values.add(value);
    return this;
  }

  public DevsonArray addString(String value) {
    setType((byte) 8);
    this.values.add(value);
    return this;
  }

  public DevsonArray addObject(ConfigGroup value) {
    setType((byte) 16);
    this.values.add(value);
    return this;
  }

  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

  /**
   * Reads one value, or a whole [ ... ] list, into this array; returns true after a value or a
   * closing bracket and false after a bare null, which stores nothing. next is the state: 0 awaits
   * a value, 1 is inside a string, 2 an integer, 3 a float, 4 and 5 the rest of true and false, 6
   * the rest of null. curlies stays 0 for a single bare value, so each value-ending branch returns
   * at once; after '[' it is 1 and parsing runs on to ']'.
   */
  public boolean parse(Reader reader) throws IOException {
    StringBuilder b = new StringBuilder(32);
    int next = 0; // Internal state of the parser
    int classIndex = 0;
    int curlies = 0;
    boolean escaping = false;
    char c;
    do {
      // A read of -1 at end of stream becomes char 0xFFFF, which the loop condition tests; that
      // char still passes through the switch once, so a pending number is completed there.
      c = (char) reader.read();
      switch (next) {
        case 0: {
          if (c == '{') {
            ConfigGroup val = new ConfigGroup();
            // The group parser consumes the object body from the same reader; outside brackets
            // that object is the whole value.
            val.parse(reader, false);
            this.addObject(val);
            if (curlies == 0) return true;
          } else if (c == '[') {
            curlies = 1;
          } else if (c == ']') {
            if (curlies == 0) throw new IOException("Syntax error: Unexpected char: ']'");
            this.setArrayFlag(); // Ok, this is an array
            return true;
          } else if (c == 'n') {
            next = 6;
          } else if (c == 'N' || c == '-' || isDigit(c)) {
            b.setLength(0);
            b.append(c);
            next = 2;
            // The mark sits just past the first char, so reset in state 2 or 3 can push back
            // whatever char ends the number.
            reader.mark(1);
          } else if (c == 'f') {
            next = 5;
            b.setLength(0);
            b.append(c);
          } else if (c == 't') {
            next = 4;
            b.setLength(0);
            b.append(c);
          } else if (c == '"') {
            next = 1;
            b.setLength(0);
          } else if (c == '}') {
            throw new RuntimeException("Expected start of value but got end of block");
          } else if (c == ',') {
            // Commas between elements are skipped; outside brackets a comma is an error.
            if (curlies == 0) throw new IOException("Syntax error: Unexpected char: ','");
          } // else don't move state, ignore junk symbols
        } break;

        case 1: { // Expect end of string - '\' is escaped thanks to this case
          if (c == '"') {
            if (!escaping) {
              // Backslashes stay in the buffer and the whole string is unescaped once here; e.g.
              // input a\"b" leaves the buffer a\"b before unescaping.
              this.addString(StringEscapes.unescape(b.toString()));
              next = 0;
              if (curlies == 0) return true;
              continue;
            } else b.append(c);
          } else if (c == '\\') { b.append(c); escaping = !escaping; continue; }
          else b.append(c);
          // Any char other than a backslash ends a pending escape, so only a quote right after an
          // odd run of backslashes stays in the string.
          escaping = false;
        } break;

        case 2:
        case 3: { // After '-N' or number, expect decimal point, or a new number, or end of array
          if (c == '.') {
            if (next != 2)
              throw new IOException("Syntex error: Only one '.' in float allowed");
            b.append(c);
            next = 3;

          } else if (c == 'N' || c == 'a' || c == 'E') { // aN, or exponent
            // E switches to the float state so that an exponent's sign and digits can follow; e.g.
            // 1E-3 builds the text 1E-3 and parses as 0.001f.
            reader.mark(1);
            b.append(c); // for NaN or exponent
            next = 3;

          } else if (isDigit(c) || c == '-') { // push at mark, pop at number/-/end of float
            // Each accepted char moves the mark just past itself, so the reset below rewinds
            // exactly to the terminating char.
            reader.mark(1);
            b.append(c);

          } else {
            // The ending char, such as ',' or ']', is pushed back and read again in state 0; e.g.
            // -12] stores Long -12, then state 0 sees ']' and closes the array.
            reader.reset();
            if (next == 3) this.addFloat(Float.parseFloat(b.toString()));
            else if (next == 2) this.addLong(Long.parseLong(b.toString()));
            next = 0;
            if (curlies == 0) return true;
          }
        } break;

        case 4: { // After 't'
          b.append(c);
          if (b.length() == 4) {
            // Only the first letter must be a lowercase 't'; the lowercase compare also accepts
            // tRUE.
            String s = b.toString().toLowerCase();
            if ("true".equals(s)) this.addBoolean(true);
            else throw new IOException("Syntax error: Expected 'true' - got '" + s + "'");
            next = 0;
            if (curlies == 0) return true;
          }
        } break;

        case 5: { // After 'f'
          b.append(c);
          if (b.length() == 5) {
            String s = b.toString().toLowerCase();
            if ("false".equals(s)) this.addBoolean(false);
            else throw new IOException("Syntax error: Expected 'false' - got '" + s + "'");
            next = 0;
            if (curlies == 0) return true;
          }
        } break;

        case 6: { // After 'n'
          if (classIndex == 0 && c != 'u') throw new IOException("Syntax error: Unexpected char: 'u'");
          if (classIndex > 0 && c != 'l') throw new IOException("Syntax error: Unexpected char: 'u'");
          // After 'n', 'u' and 'l', the third check passes on the final 'l' and the method returns
          // false without storing anything.
          if (classIndex == 2) return false; // Read "null"
          classIndex++;
        } break;

        default: break;
      }
    } while ((char) 0xFFFFFFFF != c); // Until end of stream
    // Input ended before a value or a closing bracket was complete; the message depends on the
    // state left.
    if (next == 0) throw new IOException("Syntex error: Expected value start (\"{) or array end (])");
    if (next == 1) throw new IOException("Syntex error: Expected value end (\")");

    throw new IOException("Syntex error: Unknown");
  }

  /**
   * Writes the elements in list order by the type code in flags, with the Indenter's separators
   * between them; an empty list or one with bit 0x80 is wrapped in brackets.
   */
  @Override
  public void write(Writer out, Indenter in) throws IOException {
    final int n = this.values.size();
    if (this.needsWrapper() || n == 0) out.write('[');

    for (int i = 0; i < n; ) {
      // One switch on the shared type code covers all elements because setType keeps them of one
      // kind.
      switch (flags & 0x7F) { // Type flag
        case 32: // Long
          out.write(String.valueOf((Object) this.getValue(i, Long.class)));
          break;

        case 4: // Bool
          out.write(Boolean.toString(this.getValue(i, Boolean.class)));
          break;

        case 8: // String
          String s = this.getValue(i, String.class);
          // A null element is written as the literal null instead of being passed to the escaper.
          if (null == s) out.write("null");
          else out.write(StringEscapes.escape(s));
          break;

        case 2: // Float
          out.write(Float.toString(this.getValue(i, Float.class)));
          break;

        case 16: // Object
          getObject(i).write(out, in);
          break;
      }
      // The pre-increment puts a separator between elements but none after the last.
      if (++i < n) in.writeComma(out);
    }
    if (this.needsWrapper() || n == 0) out.write(']');
  }

  public int size() { return values.size(); }

  /**
   * Type codes are single bits, so flags & t is non-zero only when the array already has type t;
   * e.g. an int array (32) given addString (8) gets 32 & 8 = 0 and throws.
   */
  private void setType(byte t) {
    if (!this.isUntyped() && ((flags & t) == 0))
      throw new DevsonStateException(); // No mixed typing
    byte b = flags;
    b &= 0xFFFFFF80; // Keep 'array' flag
    // The new code replaces the low seven bits while bit 0x80 survives; flags 0x81 (bracketed,
    // untyped) with type 8 becomes 0x88.
    flags = (byte) ((t & 0x7F) | (b & 0xFFFFFF80));
  }
}
