/*
 * Extends the basic palette with eight inverted entries. getPorts starts from a fresh basic list,
 * so basic entries sit at positions 0-7 and inverted ones at 8-15, the reverse of the order in
 * ColorPaletteSet.
 */
package lorviDex.colors2;

import lorviDex.mo.Color;
import lorviDex.mixer.NamedPort;
import lorviDex.theme.Theme;

import java.util.List;

public class InvertedColorPalette extends ColorPalette {
    @Override
    public List<NamedPort> getPorts() {
        List<NamedPort> ports = new ColorPalette().getPorts();
        InvertedColorPalette.addInvertedColors(ports);
        return ports;
    }

    /**
     * Each entry uses the four-argument NamedPort form, with DARK_GRAY first and the named theme
     * color passed twice. White Inv uses WHITE, not the LIGHT_GRAY of the basic White entry.
     */
    public static void addInvertedColors(List<NamedPort> list) {
        Color white;
        list.add(new NamedPort("Black Inv", Theme.DARK_GRAY, white = Theme.WHITE, white));
        Color red;
        list.add(new NamedPort("Red Inv", Theme.DARK_GRAY, red = Theme.RED, red));
        Color green;
        list.add(new NamedPort("Green Inv", Theme.DARK_GRAY, green = Theme.GREEN, green));
        Color yellow;
        list.add(new NamedPort("Yellow Inv", Theme.DARK_GRAY, yellow = Theme.YELLOW, yellow));
        Color blue;
        list.add(new NamedPort("Blue Inv", Theme.DARK_GRAY, blue = Theme.BLUE, blue));
        Color magenta;
        list.add(new NamedPort("Magenta Inv", Theme.DARK_GRAY, magenta = Theme.PINK, magenta));
        Color cyan;
        list.add(new NamedPort("Cyan Inv", Theme.DARK_GRAY, cyan = Theme.CYAN, cyan));
        Color white2;
        list.add(new NamedPort("White Inv", Theme.DARK_GRAY, white2 = Theme.WHITE, white2));
    }
}
