/*
 * A routing library slot that adds nothing to LibraryEntry beyond the static list of seven
 * portNames; its name property and KeyListener come from the base constructor.
 */
package lorviDex.library;

import lorviDex.mixer.MixerBase;
import lorviDex.events.ValueListener;

public final class LibraryRouting extends LibraryEntry
{
	public static final String[] portNames = new String[]
	{
		"Channel In", "Analog Out", "Aux Out", "P16 Out",
		"Card Out", "AES50 Out", "XLR Out"
	};

	public LibraryRouting(int index, String path, MixerBase<?> model, ValueListener listener, boolean upgrade)
	{
		super(index, path, model, listener, upgrade);
	}
}
