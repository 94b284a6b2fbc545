package lorviDex.message5;

import java.util.Arrays;

/** Decoder and encoder for an OSC like message format
 */
public final class ArgCodec
{
	/**
	 * One buffer reused by every parse; a byte array result is copied out of it at its own length
	 * and holds up to 400 bytes.
	 */
	private final byte[] scratch = new byte[400];
	private byte[] data;
	private int pos, limit;

	/** Returns encoded size, zero in case of an error */
	public final int parseEntry(byte[] data, int length, NamedValue entry)
	{
		this.data = data;
		this.limit = Math.min(length, data.length);
		this.pos = 0;

		// Read ID
		final int idLength = findNul();
		// An empty name or a missing terminator both give length 0, and both are reported as
		// failure.
		if (idLength == 0) { entry.name = null; entry.value = null; return 0; }

		entry.name = new String(data, 0, idLength);
		int end = this.pos + idLength + 1;
		// Skips the name and its NUL, then pads to 4 bytes: a 3 character name ends at 4 with no
		// padding.
		this.pos = end + paddingFor(end);

		// Read tags
		final int tagStart = this.pos + 1;
		final int tagLength = findNul();
		if (tagLength == 0) { entry.value = null; return 0; }

		// Extra length for comma
		int count = tagLength - 1;
		end = this.pos + tagLength + 1;
		this.pos = end + paddingFor(end);

		// Read data
		if (count == 1)
		{
			final byte tag = data[tagStart];
			if (tag == 's' || tag == 'e') // Match string & symbol
			{
				entry.type = 3;
				if (!available(0)) { entry.value = null; entry.name = null; return 0; }
				final int valLength = findNul();
				// A value with no NUL gives length 0 and decodes as an empty string.
				entry.value = new String(data, this.pos, valLength);
				end = this.pos + valLength + 1;
				this.pos = end + paddingFor(end);
			}
			else if (tag == 'b') // Match byte array
			{
				entry.type = 4;
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				final int arrrayLength = readInt();
				if (arrrayLength <= 0 || arrrayLength > this.scratch.length) { entry.value = null; entry.name = null; return 0; }
				if (!available(arrrayLength)) { entry.value = null; entry.name = null; return 0; }
				// As in the loop below, pos is moved past the blob and its padding.
				System.arraycopy(data, this.pos, this.scratch, 0, arrrayLength);
				this.pos += arrrayLength;
				this.pos += paddingFor(arrrayLength);

				entry.value = Arrays.copyOf(this.scratch, arrrayLength);
			}
			else if (tag == 'i') // Match integer
			{
				entry.type = 1;
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				entry.value = readInt();
			}
			else if (tag == 'f') // Match float
			{
				entry.type = 0;
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				entry.value = readFloat();
			}

			// An unknown single tag leaves value unchanged and still returns a size.
			return this.pos;
		}

		// Allocated on every multi argument parse; count 0 gives an empty array.
		entry.values = new Object[count];

		// Loop data
		for (int i = 0; i < count; i ++)
		{
			final byte tag = data[tagStart + i];
			if (tag == 's' || tag == 'e') // Match string & symbol
			{
				if (!available(0)) { entry.value = null; entry.name = null; return 0; }
				final int valLength = findNul();
				final String val = new String(data, this.pos, valLength);
				end = this.pos + valLength + 1;
				this.pos = end + paddingFor(end);

				entry.values[i] = val;
			}
			else if (tag == 'b') // Match byte array
			{
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				final int arrayLength = readInt();
				if (arrayLength <= 0 || arrayLength > this.scratch.length) { entry.value = null; entry.name = null; return 0; }
				if (!available(arrayLength)) { entry.value = null; entry.name = null; return 0; }
				System.arraycopy(data, this.pos, this.scratch, 0, arrayLength);
				// The blob is padded to a multiple of 4, like strings.
				this.pos += arrayLength;
				this.pos += paddingFor(arrayLength);
				// Each blob gets its own copy of the scratch array at its own length.
				final byte[] b = Arrays.copyOf(this.scratch, arrayLength);

				entry.values[i] = b;
			}
			else if (tag == 'i') // Match integer
			{
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				final Integer val = readInt();
				entry.values[i] = val;
			}
			else if (tag == 'f') // Match float
			{
				if (!available(4)) { entry.value = null; entry.name = null; return 0; }
				final Float val = readFloat();
				entry.values[i] = val;
			}
		}

		// The position after the last value, taken as the encoded size.
		return this.pos;
	}

	/** True if n bytes can be read from the current position */
	private boolean available(int n)
	{
		// Written as pos <= limit - n so the check cannot overflow.
		return n >= 0 && this.pos >= 0 && this.pos <= this.limit - n;
	}

	private int readInt()
	{
		final int val = ((((this.data[this.pos + 0] & 0xFF) << 24) |
				((this.data[this.pos + 1] & 0xFF) << 16) |
				((this.data[this.pos + 2] & 0xFF) << 8) |
				(this.data[this.pos + 3] & 0xFF)));
		this.pos += 4;
		return val;
	}

	private float readFloat()
	{
		final float val = Float.intBitsToFloat(((this.data[this.pos + 0] & 0xFF) << 24) |
				((this.data[this.pos + 1] & 0xFF) << 16) |
				((this.data[this.pos + 2] & 0xFF) << 8) |
				(this.data[this.pos + 3] & 0xFF));
		this.pos += 4;
		return val;
	}

	/** Distance to the next zero byte, zero if there is none */
	private int findNul()
	{
		for (int i = this.pos; i < this.limit; i++)
			if (this.data[i] == 0) return i - this.pos;

		// A NUL right at pos also gives 0, so callers cannot tell an empty field from a missing
		// terminator.
		return 0;
	}

	// ---------------------------------------------------------------------------------------------
	// --- Encoding

	private final static byte
			intSig[] = new byte[] { ',', 'i' },
			floatSig[] = new byte[] { ',', 'f' },
			stringSig[] = new byte[] { ',', 's' },
			stringIntSig[] = new byte[] { ',', 's', 'i' },
			stringIntIntSig[] = new byte[] { ',', 's', 'i', 'i' },
			stringIntStringSig[] = new byte[] { ',', 's', 'i', 's' },
			stringIntIntIntSig[] = new byte[] { ',', 's', 'i', 'i', 'i' },
			stringIntStringIntSig[] = new byte[] { ',', 's', 'i', 's', 'i' },
			stringIntStringStringSig[] = new byte[] { ',', 's', 'i', 's', 's' };

	public final static byte[] encodeString(String from)
	{
		// Length including zero byte
		final int length = from.length() + 1;

		// With padding
		final byte[] buffer = new byte[length + paddingFor(length)];

		// Write string
		writeChars(from, buffer, 0, length - 1);

		return buffer;
	}

	// ---------------------------------------------------------------------------------------------
	// --- Message encoding

	public final static byte[] encodeInt(String key, int value)
	{
		// Length including zero byte
		final int keyLength = key.length() + 1, keyPos = 0;

		// Signature follows the padded key
		int valPos = keyPos + keyLength + paddingFor(keyLength);

		// Value follows the padded signature ',i'
		int sigPos = valPos + intSig.length + paddingFor(intSig.length);
		final byte[] buffer = new byte[sigPos + 4];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(intSig, 0, buffer, valPos, intSig.length);

		writeInt(value, buffer, sigPos);

		return buffer;
	}

	public final static byte[] encodeFloat(String key, float value)
	{
		// Length including zero byte
		final int keyLength = key.length() + 1, keyPos = 0;

		// Signature follows the padded key
		int valPos = keyPos + keyLength + paddingFor(keyLength);

		// Value follows the padded signature ',f'
		int sigPos = valPos + floatSig.length + paddingFor(floatSig.length);
		final byte[] buffer = new byte[sigPos + 4];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(floatSig, 0, buffer, valPos, floatSig.length);

		writeInt(Float.floatToIntBits(value), buffer, sigPos);

		return buffer;
	}

	public final static byte[] encodeStringValue(String key, String value)
	{
		// Lengths including zero byte
		final int keyLength = key.length() + 1, keyPos = 0,
				valueLength = value.length() + 1,
				sigPos = keyPos + keyLength + paddingFor(keyLength), sigLength = 4;

		// The string signature ",s" is padded to 4 bytes, and its NUL comes from that padding.
		final byte[] buffer = new byte[keyLength + paddingFor(keyLength) + valueLength + paddingFor(valueLength) + sigLength];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(stringSig, 0, buffer, sigPos, stringSig.length);

		// Write value
		writeChars(value, buffer, sigPos + sigLength, valueLength - 1);

		return buffer;
	}

	// ---------------------------------------------------------------------------------------------
	// --- Multiple values

	public final static byte[] encodeStringInt(String key, String aString, int aNumber)
	{
		// Lengths including zero byte
		final int keyLength = key.length() + 1, keyPos = 0,
				personLength = aString.length() + 1,
				sigPos = keyPos + keyLength + paddingFor(keyLength),
				// Must also end with zero and pad
				sigLength = stringIntSig.length + 1 + paddingFor(stringIntSig.length + 1);

		final byte[] buffer = new byte[keyLength + paddingFor(keyLength) + personLength + paddingFor(personLength) + sigLength + 4];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(stringIntSig, 0, buffer, sigPos, stringIntSig.length);

		// Write string
		writeChars(aString, buffer, sigPos + sigLength, personLength - 1);

		// Write integer
		final int intPos = sigPos + sigLength + (personLength + paddingFor(personLength));
		writeInt(aNumber, buffer, intPos);

		return buffer;
	}

	public final static byte[] encodeStringIntInt(String key, String aString, int aNumber, int aNumber2)
	{
		// Lengths including zero byte
		final int keyLength = key.length() + 1, keyPos = 0,
				personLength = aString.length() + 1,
				sigPos = keyPos + keyLength + paddingFor(keyLength),
				// Must also end with zero and pad
				sigLength = stringIntIntSig.length + 1 + paddingFor(stringIntIntSig.length + 1);

		final byte[] buffer = new byte[keyLength + paddingFor(keyLength) + personLength + paddingFor(personLength) + sigLength + 8];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(stringIntIntSig, 0, buffer, sigPos, stringIntIntSig.length);

		// Write string
		writeChars(aString, buffer, sigPos + sigLength, personLength - 1);

		// Write integer
		final int intPos = sigPos + sigLength + (personLength + paddingFor(personLength));
		writeInt(aNumber, buffer, intPos);
		writeInt(aNumber2, buffer, intPos + 4);

		return buffer;
	}

	public final static byte[] encodeStringIntIntInt(String key, String aString, int aNumber, int aNumber2, int aNumber3)
	{
		// Lengths including zero byte
		final int keyLength = key.length() + 1, keyPos = 0,
				personLength = aString.length() + 1,
				sigPos = keyPos + keyLength + paddingFor(keyLength),
				// Must also end with zero and pad
				sigLength = stringIntIntIntSig.length + 1 + paddingFor(stringIntIntIntSig.length + 1);

		final byte[] buffer = new byte[keyLength + paddingFor(keyLength) + personLength + paddingFor(personLength) + sigLength + 12];

		// Write key
		writeChars(key, buffer, keyPos, keyLength - 1);

		// Signature
		System.arraycopy(stringIntIntIntSig, 0, buffer, sigPos, stringIntIntIntSig.length);

		// Write string
		writeChars(aString, buffer, sigPos + sigLength, personLength - 1);

		// Write integer
		final int intPos = sigPos + sigLength + (personLength + paddingFor(personLength));
		writeInt(aNumber, buffer, intPos);
		writeInt(aNumber2, buffer, intPos + 4);
		writeInt(aNumber3, buffer, intPos + 8);

		return buffer;
	}

	// ---------------------------------------------------------------------------------------------
	// --- Utils

	/** Writes the first length characters of the string as single bytes */
	private static void writeChars(String a, byte[] buffer, int pos, int length)
	{
		for (int i = 0; i < length; i++) buffer[i + pos] = (byte) a.charAt(i);
	}

	/**
	 * Bytes needed to reach the next multiple of 4: 5 gives 3, and 8 gives 0.
	 */
	public static int paddingFor(int tagLength)
	{
		int diff = tagLength % 4;
		if (diff != 0) return 4 - diff;
		return 0;
	}

	private static void writeInt(int value, byte[] into, int pos)
	{
		// Byte packing order: high byte first (network order), lowest byte last
		int v = value;
		// The unsigned shift keeps sign bits from spreading when the value is negative.
		into[pos + 3] = (byte) (v);
		v = v >>> 8;
		into[pos + 2] = (byte) (v);
		v = v >>> 8;
		into[pos + 1] = (byte) (v);
		v = v >>> 8;
		into[pos + 0] = (byte) (v);
	}
}
