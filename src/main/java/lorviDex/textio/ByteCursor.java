package lorviDex.textio;

public final class ByteCursor {
	public int position = 0;
	private final byte[] data;
	
	public ByteCursor(byte[] data) {
		this.data = data;
	}
	
	
	/**
	 * Returns the next byte as an unsigned value from 0 to 255, or -1 once the data is used up.
	 */
	public final int readByte() {
		if(position < data.length) {
            return data[position++] & 0xFF;
        }
        return -1;
	}
	public final int readBytes(byte[] bytes) {
		// Reads only if at least one byte remains after the block
		if(position + bytes.length >= data.length) return 0;
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] = data[position++];
		}
		return bytes.length;
	}
}
