/*
 * Supplies color presets without keeping state. getPorts extends the list from a new
 * InvertedColorPalette with three named colors, each paired with a text theme. getEndpoints builds
 * a fresh list of five colors, all with alpha 100.
 */
package lorviDex.palette;

import lorviDex.mo.Color;
import lorviDex.colors2.InvertedColorPalette;
import lorviDex.mixer.NamedPort;
import lorviDex.mixer.Routing;
import lorviDex.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ColorPresets extends Routing {
    @Override
    public final List<NamedPort> getPorts() {
        // The extra entries are appended after the palette's own entries, so the earlier positions
        // in the list keep their colors.
        final List<NamedPort> list = new InvertedColorPalette().getPorts();
        list.add(new NamedPort("Gray", Color.ofRgb(109, 109, 109), Theme.WHITE));
        list.add(new NamedPort("Orange", Color.ofRgb(255, 144, 109), Theme.BLACK));
        list.add(new NamedPort("Purple", Color.ofRgb(180, 0, 255), Theme.WHITE));
        return list;
    }

    @Override
    public final List<Color> getEndpoints() {
        List<Color> list = new ArrayList<>();
        list.add(Color.ofArgb(100, 0, 255, 0));
        list.add(Color.ofArgb(100, 0, 255, 255));
        list.add(Color.ofArgb(100, 0, 0, 255));
        list.add(Color.ofArgb(100, 255, 0, 0));
        list.add(Color.ofArgb(100, 180, 0, 255));
        return list;
    }
}
