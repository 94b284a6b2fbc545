/*
 * Mutable colour held as one packed int: red in the low byte, then green and blue, with alpha in
 * the top byte. Factories pack the channels, and the accessors unpack them.
 */
package lorviDex.mo;

public final class Color {
  public int value;

  public final int red() {
    return value & 0xFF;
  }

  public final int green() {
    return value >> 8 & 0xFF;
  }

  public final int blue() {
    return value >> 16 & 0xFF;
  }

  // perceived brightness: sqrt((0.299r)^2 + (0.587g)^2 + (0.114b)^2).
  public final double luminance() {
    double r = 0.299 * red();
    double g = 0.587 * green();
    double b = 0.114 * blue();
    return Math.sqrt(Math.pow(r, 2) + Math.pow(g, 2) + Math.pow(b, 2));
  }

  public final Color withAlpha() {
    // Replaces the alpha byte with 200 and keeps the colour bits; it changes this object in place,
    // so call copy first to keep the original.
    value = value & 0x00FFFFFF | 200 << 24;
    return this;
  }

  public final Color copy() {
    Color result = new Color();
    result.value = value;
    return result;
  }

  // region private

  private void setArgb(int alpha, int red, int green, int blue) {
    // Channels are not masked, so each argument must be 0 to 255 or it spills into its neighbour.
    value = alpha << 24 | blue << 16 | green << 8 | red;
  }

  private void setRgb(int red, int green, int blue) {
    value = 0xFF << 24 | blue << 16 | green << 8 | red;
  }

  // endregion

  // region factory methods

  public static Color ofRgb(int red, int green, int blue) {
    Color result = new Color();
    result.setRgb(red, green, blue);
    return result;
  }

  public static Color ofArgb(int alpha, int red, int green, int blue) {
    Color result = new Color();
    result.setArgb(alpha, red, green, blue);
    return result;
  }

  // endregion
}
