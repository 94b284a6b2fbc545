/*
 * Builds a sixteen-entry list with the eight inverted entries first, at positions 0-7, followed by
 * the eight basic ones at 8-15.
 */
package lorviDex.colors2;

import lorviDex.mixer.NamedPort;

import java.util.ArrayList;
import java.util.List;

public final class ColorPaletteSet extends InvertedColorPalette {
    @Override
    public final List<NamedPort> getPorts() {
        ArrayList<NamedPort> ports = new ArrayList<NamedPort>();
        InvertedColorPalette.addInvertedColors(ports);
        ColorPalette.addBasicColors(ports);
        return ports;
    }
}
