/*
 * Holds one decoded message entry: its name, a type byte and either one value or an array of
 * values. toString prints the name, then the single value with a type letter, then each array
 * element, showing byte arrays as spaced hex.
 */
package lorviDex.message5;

import lorviDex.util.StringUtils;

/** Datatype decoded from a message.
 */
public final class NamedValue
{
	/**
	 * value holds a single argument; values holds several.
	 */
	public String name;
	public byte type;
	public Object value;
	public Object[] values = null;

	public final String toString()
	{
		final StringBuilder builder = new StringBuilder(this.name + " ");

		if (this.value != null)
		{
			builder.append(typeLetter(value));
			builder.append(": ");
			builder.append(this.value);
			builder.append(" ");
		}

		if (this.values == null) return builder.toString();

		String a;
		for (Object v : this.values)
		{
			if (v instanceof byte[]) {
				final byte[] b = (byte[]) v;
				a = "b: " + StringUtils.toHexSpaced(b, b.length);
			}
			else
				a = typeLetter(v) + ": " + v.toString();

			builder.append(a);
			builder.append(" ");
		}

		return builder.toString();
	}

	private static String typeLetter(Object a)
	{
		if (a instanceof Float) return "f";
		if (a instanceof Integer) return "i";
		if (a instanceof String) return "s";
		if (a instanceof Byte) return "b";
		// Anything else, byte arrays included, is marked "?".
		return "?";
	}
}
