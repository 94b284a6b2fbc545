package lorviDex.message5;

/** Writes string arguments into an internally maintained byte buffer.
 */
public final class ArgWriter
{
	public final byte[] buffer;
	/**
	 * Arg values are written at writePos while tags are written at tagPos in the same buffer; the
	 * caller has to set the two positions apart.
	 */
	public int writePos = 0;

	// Tags
	public int tagPos = 0, argCount = 0;
	public int maxArgs = 0;

	public ArgWriter(int maxMessageSize) { this.buffer = new byte[maxMessageSize]; }

	public ArgWriter() { this(350); }

	/** Expects a non-null string!
	 */
	public final void writeArg(String value)
	{
		writeArgTag();
		writeString(value);
	}

	private void writeArgTag()
	{
		// Counted before the check, so a rejected call still raises argCount.
		if (++this.argCount > this.maxArgs)
			throw new RuntimeException("Too much arguments: Maximum of " + this.maxArgs + " allowed");
		// Writes an OSC style type tag 's' for a string.
		this.buffer[this.tagPos++] = 's';
	}

	/** Expects a non-null string!
	 */
	public final void writeString(String value)
	{
		final int length = value.length();
		// Pads the string plus its terminator to a multiple of 4: "abc" fills exactly 4, and
		// "abcd" gets 3 more zeros for 8.
		int padding = ArgCodec.paddingFor(length + 1);

		// Each char is cut to its low byte.
		for (int i = 0; i < length; i++) this.buffer[this.writePos++] = (byte) value.charAt(i);

		// One zero is at last position when padding is zero
		padding += 1;

		// Padding with zeroes
		zeroFill(padding);
		// Both the padding and the terminator are written as zeros and then skipped.
		this.writePos += padding;
	}

	/** Writes zeroes */
	public final void zeroFill(int length)
	{
		if (length == 0) return;
		final byte[] b = this.buffer;

		// Overruns the fixed buffer throw ArrayIndexOutOfBoundsException.
		for (int i = this.writePos; i < this.writePos + length; i++) b[i] = 0;
	}
}
