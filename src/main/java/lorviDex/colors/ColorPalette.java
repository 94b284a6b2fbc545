/*
 * Supplies fixed color data for a Routing: eight named ports, each built with two theme colors,
 * and five endpoint colors that all share an alpha of 100. Two static lookups convert between
 * palette indices 1 to 7 and 24-bit RGB values, with 0 for anything outside the table in either
 * direction.
 */
package lorviDex.colors;

import lorviDex.mixer.NamedPort;
import lorviDex.mixer.Routing;
import lorviDex.mo.Color;
import lorviDex.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette extends Routing {

	@Override
	public final List<NamedPort> getPorts() {
		// Each call builds a new list; "Black" is the only entry paired with Theme.WHITE rather
		// than Theme.BLACK.
		List<NamedPort> list = new ArrayList();
		list.add(new NamedPort("Black", Theme.DARK_GRAY, Theme.WHITE));
		list.add(new NamedPort("Red", Theme.RED, Theme.BLACK));
		list.add(new NamedPort("Green", Theme.GREEN, Theme.BLACK));
		list.add(new NamedPort("Blue", Theme.BLUE, Theme.BLACK));
		list.add(new NamedPort("Cyan", Theme.CYAN, Theme.BLACK));
		list.add(new NamedPort("Yellow", Theme.YELLOW, Theme.BLACK));
		list.add(new NamedPort("Magenta", Theme.PINK, Theme.BLACK));
		list.add(new NamedPort("White", Theme.LIGHT_GRAY, Theme.BLACK));

		return list;
	}

	@Override
	public final List<Color> getEndpoints() {
		List<Color> list = new ArrayList();
		list.add(Color.ofArgb(100, 180, 0, 255));
		list.add(Color.ofArgb(100, 0, 255, 255));
		list.add(Color.ofArgb(100, 0, 0, 255));
		list.add(Color.ofArgb(100, 255, 0, 0));
		list.add(Color.ofArgb(100, 0, 255, 0));

		return list;
	}

	/**
	 * For example, 4 yields 0xFFFF00. Index 0, or anything above 7, falls to the default and
	 * yields 0. No result carries an alpha byte.
	 */
	public static int colorFromIndex(int value) {
		switch (value) {
			case 1: return 0x0000FF;
			case 2: return 0x00FF00;
			case 3: return 0xFF0000;
			case 4: return 0xFFFF00;
			case 5: return 0x00FFFF;
			case 6: return 0xFF00FF;
			case 7: return 0xFFFFFF;

			default: return 0;
		}
	}

	/**
	 * Exact inverse of colorFromIndex for its seven values. A color carrying alpha bits, such as
	 * 0xFF0000FF, matches no case and returns 0.
	 */
	public static int indexFromColor(int color) {
		switch (color) {
			case 0x0000FF: return 1;
			case 0x00FF00: return 2;
			case 0xFF0000: return 3;
			case 0xFFFF00: return 4;
			case 0x00FFFF: return 5;
			case 0xFF00FF: return 6;
			case 0xFFFFFF: return 7;

			default: return 0;
		}
	}

}
