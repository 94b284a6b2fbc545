/*
 * Decodes and encodes typed values, each codec owning one type code or an inclusive range of
 * codes. decode first checks the code against startCode..endCode and returns null when it is
 * outside; otherwise the subclass's readValue reads whatever payload follows the code. encode
 * writes the code at index 5 of the target array with the payload after it, and size gives the
 * bytes this takes, code included. Some codecs carry the value or a string length inside the code
 * itself and read nothing more.
 */
package lorviDex.codec2;

import lorviDex.util.ByteStream;
import lorviDex.util.ByteStream.ByteCodec;

public abstract class TypeCodec<T>
{
	/**
	 * Inclusive bounds compared as signed bytes, so a range must lie wholly on one side of
	 * 0x7f/0x80; single-code codecs set both to the same value.
	 */
	public final byte startCode, endCode;

	protected TypeCodec(byte code) {
		this.startCode = code;
		this.endCode = code;
	}

	protected TypeCodec(byte startCode, byte endcode) {
		this.startCode = startCode;
		this.endCode = endcode;
	}

	/** Returns null if the type code is outside the range of this codec */
	public final T decode(byte type, ByteStream from) throws DecodeException {
		// With the range 0x80..0xbf, type 0x85 is -123 as a byte and passes, while 0xd1 is -47 and
		// gets null.
		if (type < this.startCode || type > this.endCode) return null;
		return readValue(type, from);
	}

	protected abstract T readValue(byte type, ByteStream from) throws DecodeException;

	public abstract void encode(byte[] into, T from);

	public abstract int size(T value);


	// ---------------------------------------------------------------------------------------------

	public static class IntCodec extends TypeCodec<Integer>
	{
		public IntCodec() { super((byte) 0xd4); }
		IntCodec(byte t) { super(t); }

		protected final Integer readValue(byte type, ByteStream buffer) throws DecodeException
		{
			// Four payload bytes must remain; a shorter stream throws instead of reading past the
			// data.
			if (buffer.remaining() < 4) throw new DecodeException();
			return ByteCodec.readInt(buffer);
		}

		public final void encode(byte[] into, Integer from)
		{
			into[5] = this.startCode;
			ByteCodec.putInt(into, from);
		}

		/**
		 * One code byte plus a four byte int, so always 5 whatever the value.
		 */
		public final int size(Integer ignored) { return Integer.BYTES + 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public final static class SmallIntCodec extends IntCodec
	{
		public static byte TAG = (byte) 0xd7;

		/**
		 * Same four byte read and write as IntCodec, only under the code 0xd7.
		 */
		public SmallIntCodec() { super(TAG); }
	}

	// ---------------------------------------------------------------------------------------------

	public static final class BytesCodec extends TypeCodec<byte[]>
	{
		public BytesCodec() { super((byte) 0xdf); }

		protected final byte[] readValue(byte t, ByteStream buffer) throws DecodeException
		{
			final int length = ByteCodec.readUShort(buffer);
			// The whole payload must remain before it is copied out.
			if (buffer.remaining() < length) throw new DecodeException();

			return buffer.readBytes(length);
		}

		public final void encode(byte[] into, byte[] from)
		{
			into[5] = this.startCode;
			// Two byte big endian length follows the type code, then the payload from index 8.
			into[6] = (byte) (from.length >> 8);
			// A 300 byte array gives 0x01 at index 6 and 0x2c at index 7.
			into[7] = (byte) from.length;
			System.arraycopy(from, 0, into, 8, from.length);
		}

		/**
		 * Counts the type code, the two byte length prefix that readValue expects, and the
		 * payload.
		 */
		public final int size(byte[] value) { return value.length + 3; }
	}

	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	/** Short (1 byte length) */
	public static final class PrefixedStringCodec extends RangedStringCodec
	{
		/**
		 * Through RangedStringCodec(byte) both startCode and endCode become 0xd1, so this codec
		 * answers only to 0xd1.
		 */
		public PrefixedStringCodec() { super((byte) 0x00); }

		protected final String readValue(byte t, ByteStream buffer) throws DecodeException { return readString(t, buffer); }

		public final void encode(byte[] into, String value) { encodeAt(into, 5, value); }

		public final void encodeAt(byte[] into, int pos, String value)
		{
			// Type code and length always go to the fixed header position
			into[5] = this.startCode;
			// Only the low eight bits of the length are kept, and each char is cut to one byte;
			// with encode, pos is 5 so "abc" gives 0xd1, 3, then 'a', 'b', 'c' from index 7.
			into[6] = (byte) value.length();
			pos += 2;
			for (int i = 0; i < value.length(); i++)
				into[pos + i] = (byte) value.charAt(i);
		}

		protected final String readString(byte type, ByteStream buffer) throws DecodeException
		{
			// Masking turns a length byte above 0x7f into 128..255 instead of a negative number.
			final int length = buffer.readByte() & 0xff;
			if (length > buffer.remaining()) throw new DecodeException();
			// Built with the platform default charset; the read position is then moved past the
			// string by hand.
			final String v = new String(buffer.getData(), buffer.getReadPos(), length);
			buffer.skipRead(length);
			return v;
		}

		public final int size(String value) { return value.length() + 2; }
	}

	// ---------------------------------------------------------------------------------------------

	public static class RangedStringCodec extends TypeCodec<String>
	{
		/**
		 * The string length lives in the code: 0x80 stands for one char and 0xbf for 64.
		 */
		public RangedStringCodec() { super((byte) 0x80, (byte) 0xbf); }
		RangedStringCodec(byte len) { super((byte) 0xd1, (byte) 0xd1); }

		public void encodeAt(byte[] into, int pos, String value)
		{
			// Type code always goes to the fixed header position
			into[5] = (byte) (this.startCode + value.length() - 1);
			// Chars start one past pos, which is index 6 when called from encode.
			pos++;
			for (int i = 0; i < value.length(); i++)
				into[pos++] = (byte) value.charAt(i); // Unchecked
		}

		public void encode(byte[] into, String value)
		{
			encodeAt(into, 5, value);
		}

		protected String readValue(byte type, ByteStream buffer) throws DecodeException
		{
			return readString(type, buffer);
		}

		protected String readString(byte type, ByteStream buffer) throws DecodeException
		{
			// Inverse of the encoding formula on unsigned values: 0x85 - 0x80 + 1 = 6 bytes to
			// read.
			final int length = (type & 0xff) - (this.startCode & 0xff) + 1;
			if (length > buffer.remaining()) throw new DecodeException();

			final String v = new String(buffer.getData(), buffer.getReadPos(), length);
			buffer.skipRead(length);
			return v;
		}

		public int size(String value) { return value.length() + 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public static final class EmptyStringCodec extends TypeCodec<String>
	{
		public EmptyStringCodec() { super((byte) 0xd0); }

		/**
		 * The code alone means an empty string; nothing after it is read.
		 */
		protected final String readValue(byte t, ByteStream buffer) { return ""; }

		public final void encode(byte[] into, String value) { into[5] = this.startCode; }

		public final int size(String value) { return 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public static final class ZeroByteCodec extends TypeCodec<Byte>
	{
		public ZeroByteCodec() { super((byte) 0xdc); }

		/**
		 * Yields zero without consuming any bytes from the stream.
		 */
		protected final Byte readValue(byte t, ByteStream buffer) { return (byte) 0; }

		public final void encode(byte[] into, Byte from) { into[5] = this.startCode; }

		public final int size(Byte value) { return 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public static final class EmptyByteCodec extends TypeCodec<Byte>
	{
		public EmptyByteCodec() { super((byte) 0xde); }

		/**
		 * Like ZeroByteCodec it yields zero and reads nothing, but under the code 0xde.
		 */
		protected final Byte readValue(byte t, ByteStream buffer) { return (byte) 0; }

		public final void encode(byte[] into, Byte from) { into[5] = this.startCode; }

		public final int size(Byte value) { return 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public static final class UnsignedByteCodec extends TypeCodec<Integer>
	{
		public UnsignedByteCodec() { super((byte) 0x00, (byte) 0x3f); }

		protected final Integer readValue(byte code, ByteStream buffer)
		{
			// The value is the code itself: 0x2a decodes to 42, so only 0 to 63 can be expressed.
			return code & 0xff;
		}

		public final void encode(byte[] into, Integer from)
		{
			// The value becomes the code, so a value outside 0 to 63 gives a code this codec does
			// not decode.
			into[5] = (byte) (int) from;
		}

		public final int size(Integer value) { return 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public final static class ShortCodec extends TypeCodec<Integer>
	{
		public ShortCodec() { super((byte) 0xd3); }

		protected final Integer readValue(byte type, ByteStream buffer) throws DecodeException
		{
			if (buffer.remaining() < 2) throw new DecodeException();
			return ByteCodec.readUShort(buffer);
		}

		public final void encode(byte[] into, Integer from)
		{
			into[5] = this.startCode;
			// High byte first: 4660 becomes 0x12 then 0x34.
			into[6] = (byte) (from >> 8);
			into[7] = (byte) (int) from;
		}

		public final int size(Integer value) { return 2 + 1; }
	}

	// ---------------------------------------------------------------------------------------------

	public final static class FloatCodec extends TypeCodec<Float>
	{
		public FloatCodec() { super((byte) 0xd5); }

		protected final Float readValue(byte type, ByteStream buffer) throws DecodeException
		{
			if (buffer.remaining() < 4) throw new DecodeException();
			// The four bytes are the float's bit pattern, read as an int and reinterpreted.
			return Float.intBitsToFloat(ByteCodec.readInt(buffer));
		}

		public final void encode(byte[] into, Float from)
		{
			into[5] = this.startCode;
			ByteCodec.putInt(into, Float.floatToIntBits(from));
		}

		public final int size(Float value) { return Float.BYTES + 1; }
	}
}
