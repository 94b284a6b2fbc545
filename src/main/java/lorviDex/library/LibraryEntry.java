/*
 * Base of every library slot. It keeps the slot index and creates a name string property at path +
 * "/name", with an empty default and no validators. When upgrade is true it also hands listener a
 * KeyListener over the same path, with this entry as its ItemParser.
 */
package lorviDex.library;

import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.events.ValueListener;

public class LibraryEntry implements ItemParser
{
	public final int index;
	
	public Property<String> name;
	
	public LibraryEntry(int index, String path, MixerBase<?> model, ValueListener listener, boolean upgrade)
	{
		this.index = index;
		
		listener. onValue(
				name = model.connector.createString(path +
						"/name", "", new InputValidator[0]), upgrade);

		if(upgrade)
		{
			listener.onRemoved(new KeyListener(path, this));
		}
	}

	//ItemParser
	@Override public void itemParsed(int index, String value)
	{
		// Only item 2 is handled here; subclasses take the other indices and call this for the
		// ones they do not consume.
		if(index == 2)
		{
			name.setValue(value, null);
		}
	}
}
