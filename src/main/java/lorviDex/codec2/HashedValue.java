/*
 * Holds one decoded value with its hash and type byte; toString adds the value's class when
 * non-null.
 */
package lorviDex.codec2;

/** Hashed key - value pair.
 */
public final class HashedValue
{
	public int hash;
	public Object value;
	public byte type;

	public final String toString()
	{
		if (this.value != null)
			return "Hash: " + this.hash + ", value: " + this.value.toString() + " (type: " + this.value.getClass().toString() + ")";
		else
			return "Hash: " + this.hash;
	}
}
