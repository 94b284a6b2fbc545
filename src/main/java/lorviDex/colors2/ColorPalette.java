/*
 * Supplies the named color choices and a fixed list of endpoint colors for a routing view.
 * getPorts builds a new list on each call from addBasicColors. That method is static so the
 * inverted and combined palettes can append the same eight entries to their own lists.
 */
package lorviDex.colors2;

import lorviDex.mo.Color;
import lorviDex.mixer.NamedPort;
import lorviDex.mixer.Routing;
import lorviDex.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette extends Routing {
    @Override
    public List<NamedPort> getPorts() {
        ArrayList<NamedPort> list = new ArrayList<NamedPort>();
        ColorPalette.addBasicColors(list);
        return list;
    }

    /**
     * Appends eight entries in a fixed order, each a name with two theme colors. Black pairs
     * DARK_GRAY with WHITE, every other entry pairs its color with BLACK, and White uses
     * LIGHT_GRAY.
     */
    public static void addBasicColors(List<NamedPort> list) {
        list.add(new NamedPort("Black", Theme.DARK_GRAY, Theme.WHITE));
        list.add(new NamedPort("Red", Theme.RED, Theme.BLACK));
        list.add(new NamedPort("Green", Theme.GREEN, Theme.BLACK));
        list.add(new NamedPort("Yellow", Theme.YELLOW, Theme.BLACK));
        list.add(new NamedPort("Blue", Theme.BLUE, Theme.BLACK));
        list.add(new NamedPort("Magenta", Theme.PINK, Theme.BLACK));
        list.add(new NamedPort("Cyan", Theme.CYAN, Theme.BLACK));
        list.add(new NamedPort("White", Theme.LIGHT_GRAY, Theme.BLACK));
    }

    @Override
    public final List<Color> getEndpoints() {
        List<Color> list = new ArrayList<Color>();
        list.add(Color.ofArgb(100, 0, 255, 255));
        list.add(Color.ofArgb(100, 255, 0, 255));
        list.add(Color.ofArgb(100, 255, 255, 0));
        list.add(Color.ofArgb(100, 255, 165, 0));
        list.add(Color.ofArgb(100, 255, 0, 0));
        list.add(Color.ofArgb(100, 0, 255, 0));
        return list;
    }

}
