/*
 * Writer that collects characters until a newline and then drops the collected line; close and
 * flush also drop whatever is pending.
 */
package lorviDex.util2;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
  private final String label;
  private StringBuilder buffer = new StringBuilder(128);

  public LineBufferWriter(String label) {
    this.label = label;
  }

  @Override public void close() {
    clearBuffer();
  }

  @Override public void flush() {
    clearBuffer();
  }

  /**
   * Each newline empties the buffer without keeping its text, so a line with no newline stays
   * until flush or close.
   */
  @Override public void write(char[] cbuf, int off, int len) {
    for (int i = 0; i < len; i++) {
      char c = cbuf[off + i];
      if (c == '\n') {
        clearBuffer();
      } else {
        buffer.append(c);
      }
    }
  }

  // Discards the collected line.
  private void clearBuffer() {
    // The delete is skipped when the buffer is already empty.
    if (buffer.length() > 0) {
      buffer.delete(0, buffer.length());
    }
  }
}
