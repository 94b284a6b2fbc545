/*
 * Little-endian packet buffer over ByteStream: shorts and ints are stored low byte first through
 * the static readShortAt and writeShortAt helpers. Reads advance readPos and writes advance
 * writePos, which the inherited stream keeps. Several methods are plain aliases of stream
 * operations.
 */
package lorviDex.buffer2;

import lorviDex.util.ByteStream;

import java.util.Arrays;

public final class PacketBuffer extends ByteStream {
	
	public PacketBuffer(int capacity) {
		super(capacity);
	}
	
	public PacketBuffer(byte[] data) {
		super(data);
	}

	public final boolean readBool() {
		return readByte() != 0;
	}

	/**
	 * Returns the value unsigned, from 0 to 65535, because both bytes are masked before being
	 * combined.
	 */
	public final int readShort() {
		int value = readShortAt(data, readPos);
		readPos += 2;
		return value;
	}
	
	/**
	 * The first short read becomes the low 16 bits, so bytes 01 00 02 00 give 0x00020001. The
	 * result is built as an int, so a set top bit is sign-extended into the returned long.
	 */
	public final long readInt() {
		int hi, lo;
		hi = readShortAt(data, readPos);
		lo = readShortAt(data, readPos + 2);
		
		int value = (lo << 16) | hi;
		readPos += 4;
		return value;
	}
	
	public final void writeInt(int value) {
		writeShortAt(data, writePos, value);
		writeShortAt(data, writePos + 2, value >> 16);
		writePos += 4;
	}
	
	public final void writeShort(int value) {
		writeShortAt(data, writePos, value);
		writePos += 2;
	}
	
	/**
	 * The first four bytes are masked to become the unsigned low word, and the second readInt
	 * supplies the high word.
	 */
	public final long readLong() {
		long lo = readInt() & 0xFFFFFFFFL;
		long hi = readInt();
		return (hi << 32) | lo;
	}

	public final void skip(int bytes) {
		skipRead(bytes);
	}

	public final void seek(int position) {
		setReadPos(position);
	}

	public final int position() {
		return readPos;
	}

	public final int getPosition() {
		return readPos;
	}

	public final int limit() {
		return data.length;
	}

	/**
	 * Drops the first count bytes, which have been read.
	 */
	public final void setLimit(int count) {
		discard(count);
	}

	public final void advance(int bytes) {
		skipRead(bytes);
	}

	public final void unread(int bytes) {
		skipWrite(bytes);
	}

	public final void append(byte[] bytes, int offset, int count) {
		writeRange(bytes, offset, count);
	}

	/**
	 * Reads everything between the read position and what remaining() reports, and advances past
	 * it.
	 */
	public final byte[] readRemaining() {
		return readBytes(remaining());
	}

	public final byte[] toByteArray() {
		// Copies only the written part, up to writePos, not the whole capacity.
		return Arrays.copyOf(data, writePos);
	}

	public final void writeAll(byte[] bytes) {
		writeBytes(bytes);
	}

	public final void writeZeros(int count) {
		for (int i = 0; i < count; i++) {
			data[writePos++] = 0;
		}
	}

	/**
	 * Writes exactly length bytes: the array cut to length, or filled up with zeros.
	 */
	public final void writeFixed(byte[] bytes, int length) {
		// For example, a 5-byte array with length 3 writes its first 3 bytes, while a 2-byte array
		// with length 4 writes both bytes and then 2 zeros.
		int n = Math.min(bytes.length, length);
		writePrefix(bytes, n);
		writeZeros(length - n);
	}

	public final void writePadded(byte[] bytes, int length) {
		writeFixed(bytes, length);
	}

	/**
	 * Offsets are not checked here, so offset + 1 must lie inside data.
	 */
	public static int readShortAt(byte[] data, int offset) {
		int lo = data[offset] & 0xFF;
		int hi = data[offset + 1] & 0xFF;		
		return ((hi << 8) | lo);		
	}
	
	public static void writeShortAt(byte[] data, int offset, int value) {
		data[offset] = (byte)value;
		data[offset + 1] = (byte)(value >> 8);
	}

}
