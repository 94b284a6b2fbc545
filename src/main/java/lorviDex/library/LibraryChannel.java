/*
 * A channel library slot that adds an integer flags property at path + "/flags" to the base name
 * property. The flags property starts at 0 and is reported through listener.onValue with the
 * upgrade flag. When items are parsed, item 2 still sets the name through the base class, and item
 * 4 is read as a key into flags.
 */
package lorviDex.library;

import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;

public final class LibraryChannel extends LibraryEntry
{
	public static final String[] processNames = new String[]
	{
		"+48V", "Delay", "Lowcut", "Gate", "PEQ", "Dyn"
	};
	
	public static final String[] sectionNames = new String[]
	{
		"Headamp", "Config", "Gate", "Dyn", "PEQ", "Sends"
	};
	
	public Property<Integer> flags;
	
	public LibraryChannel(int index, String path, MixerBase<?> model, ValueListener listener, boolean upgrade)
	{
		super(index, path, model, listener, upgrade);
		
		listener.onValue(flags = model.connector.createInteger(
				path + "/flags", 0), upgrade);
	}
	
	//ItemParser
	@Override public final void itemParsed(int index, String value)
	{
		// The base runs first for every index, so item 2 keeps updating the name even though this
		// override handles item 4.
		super.itemParsed(index, value);
		
		if(index == 4)
		{
			flags.setValue(KeyListener.parseKey(value), null);
		}
	}
}
