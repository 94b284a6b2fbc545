/*
 * Packs RGBA channel values into single float colors, from integer channels, comma-separated text
 * or a Color, and clears bit 24 in every result.
 */
package lorviDex.widget;

import lorviDex.mo.Color;

public final class ColorUtil {

    /**
     * Expects decimal "r,g,b" or "r,g,b,a" with no spaces; fewer than three parts gives opaque
     * black, parts past the fourth are ignored, and unparsable text throws NumberFormatException.
     */
    public static float parseColor(String text) {
        String[] parts = text.split(",");
        if (parts.length < 3) {
            return packRgba(0, 0, 0, 255);
        }

        int alpha = (parts.length > 3) ? Integer.parseInt(parts[3]) : 255;
        return packRgba(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]),
                alpha
        );
    }

    public static float toFloatColor(Color c) {
        return (c == null) ? 0f :
                Float.intBitsToFloat(c.value & 0xfeffffff);
    }

    public static float packRgb(int r, int g, int b) {
        int v = 255 << 24 | (b << 16) | (g << 8) | r;
        // The mask also takes the low bit of the fixed alpha, so 255 is stored as 254.
        return Float.intBitsToFloat(v & 0xfeffffff);
    }

    // Clearing bit 24 keeps the packed bits from forming a NaN float.
    public static float packRgba(int r, int g, int b, int alpha) {
        return Float.intBitsToFloat(((alpha << 24) | (b << 16) | (g << 8) | r) & 0xfeffffff);
    }
}
