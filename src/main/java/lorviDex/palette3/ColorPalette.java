/*
 * Fixed colour palette of twelve RGB constants, offered as named ports that are each paired with
 * Theme.BLACK, plus a shorter list of eight endpoint colours. Both lists are built anew on every
 * call, so a caller can change its list without affecting later calls.
 */
package lorviDex.palette3;

import lorviDex.mo.Color;
import lorviDex.mixer.NamedPort;
import lorviDex.mixer.Routing;
import lorviDex.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette extends Routing {
    /**
     * These constants are public and shared; getPorts passes them as they are, while getEndpoints
     * passes each through copy() first.
     */
    public final static Color BLUE_1 = Color.ofRgb(65, 117, 200);
    public final static Color BLUE_2 = Color.ofRgb(0, 165, 255);
    public final static Color BLUE_3 = Color.ofRgb(71, 0, 255);
    public final static Color CYAN = Color.ofRgb(0, 208, 212);
    public final static Color GREEN = Color.ofRgb(0, 191, 63);
    public final static Color YELLOW_1 = Color.ofRgb(130, 153, 0);
    public final static Color YELLOW_2 = Color.ofRgb(231, 214, 0);
    public final static Color ORANGE = Color.ofRgb(189, 99, 26);
    public final static Color RED_1 = Color.ofRgb(229, 0, 65);
    public final static Color RED_2 = Color.ofRgb(255, 95, 95);
    public final static Color PINK = Color.ofRgb(255, 0, 253);
    public final static Color PURPLE = Color.ofRgb(158, 0, 255);

    @Override
    public final List<NamedPort> getPorts() {
        // Names repeat (three Blue, two Yellow, two Red), so a port is told apart by its position
        // or colour, not its name; the order follows the constant declarations.
        List<NamedPort> list = new ArrayList<>();
        list.add(new NamedPort("Blue", BLUE_1, Theme.BLACK));
        list.add(new NamedPort("Blue", BLUE_2, Theme.BLACK));
        list.add(new NamedPort("Blue", BLUE_3, Theme.BLACK));
        list.add(new NamedPort("Cyan", CYAN, Theme.BLACK));
        list.add(new NamedPort("Green", GREEN, Theme.BLACK));
        list.add(new NamedPort("Yellow", YELLOW_1, Theme.BLACK));
        list.add(new NamedPort("Yellow", YELLOW_2, Theme.BLACK));
        list.add(new NamedPort("Orange", ORANGE, Theme.BLACK));
        list.add(new NamedPort("Red", RED_1, Theme.BLACK));
        list.add(new NamedPort("Red", RED_2, Theme.BLACK));
        list.add(new NamedPort("Pink", PINK, Theme.BLACK));
        list.add(new NamedPort("Purple", PURPLE, Theme.BLACK));
        return list;
    }

    @Override
    public final List<Color> getEndpoints() {
        // Eight of the twelve colours, leaving out BLUE_2, CYAN, YELLOW_2 and PINK, each passed
        // through copy().withAlpha() before being added.
        List<Color> list = new ArrayList<>();
        list.add(BLUE_1.copy().withAlpha());
        list.add(BLUE_3.copy().withAlpha());
        list.add(GREEN.copy().withAlpha());
        list.add(YELLOW_1.copy().withAlpha());
        list.add(ORANGE.copy().withAlpha());
        list.add(RED_1.copy().withAlpha());
        list.add(RED_2.copy().withAlpha());
        list.add(PURPLE.copy().withAlpha());
        return list;
    }
}
