/*
 * Turns a property's name and value into one encoded message chosen by the value's runtime type:
 * Float, Integer and String go to their ArgCodec encoders, Boolean becomes integer 1 or 0, and any
 * other type or null yields null.
 */
package lorviDex.message5;

import lorviDex.property.Property;

/** Encode a single property
 */
public final class EntryEncoder
{
	public static byte[] encode(Property entry)
	{
		return encodeValue(entry.getValue(), entry.getName());
	}

	private static byte[] encodeValue(Object value, String name)
	{
		if (value instanceof Float)
		{
			return ArgCodec.encodeFloat(name, (Float) value);
		}
		else if (value instanceof Integer)
		{
			return ArgCodec.encodeInt(name, (Integer) value);
		}
		else if (value instanceof Boolean) // Booleans are encoded as an integer
		{
			final int num = ((Boolean) value) ? 1 : 0;
			return ArgCodec.encodeInt(name, num);
		}
		else if (value instanceof String)
		{
			return ArgCodec.encodeStringValue(name, (String) value);
		}

		return null;
	}
}
