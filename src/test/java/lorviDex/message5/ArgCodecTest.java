package lorviDex.message5;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArgCodecTest {

  @Test
  public void eachBlobOfAMessageKeepsItsOwnBytes() {
    byte[] data = {
        '/', 'a', 0, 0,
        ',', 'b', 'b', 0,
        0, 0, 0, 3, 1, 2, 3, 0,
        0, 0, 0, 2, 4, 5, 0, 0};
    NamedValue entry = new NamedValue();
    new ArgCodec().parseEntry(data, data.length, entry);

    assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) entry.values[0]);
    assertArrayEquals(new byte[] {4, 5}, (byte[]) entry.values[1]);
  }
}
