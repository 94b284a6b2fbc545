/*
 * An effect library slot that adds an integer type property at path + "/type". Item 3 is dropped,
 * item 4 is parsed as a key into type, and every other index goes to the base class, which sets
 * the name from item 2.
 */
package lorviDex.library;

import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;

public final class LibraryEffect extends LibraryEntry
{
	public Property<Integer> type;
	
	public LibraryEffect(int index, String path, MixerBase<?> model, ValueListener listener, boolean upgrade)
	{
		super(index, path, model, listener, upgrade);
		
		listener.onValue(type = model.connector.createInteger(
				path + "/type", 0), upgrade);
	}

	//ItemParser
	@Override public final void itemParsed(int index, String value)
	{
		// Item 3 returns before the base class is reached, so it never changes any property.
		if(index == 3)
		{
			return;
		}
		
		if(index == 4)
		{
			type.setValue(KeyListener.parseKey(value), null);
		}
		else
		{
			super.itemParsed(index, value);
		}
	}
}
