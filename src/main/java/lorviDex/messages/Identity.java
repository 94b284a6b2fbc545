/*
 * Server description packet with header port 0. Encode writes the fields after the header in the
 * same order decode reads them, including a length-prefixed address block. setAddress fills that
 * block and the mac field from one six-byte MAC.
 */
package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

/**
 * Holds details about the server.
 */
public final class Identity extends Packet {
    /** protocol version */
    public int version;
    /** address bytes; {@link #setAddress} fills the last 6 from a MAC */
    public byte[] address;
    public byte mode = 1;
    public int count;
    public int rate;
    public int limit;
    /** 48-bit MAC value */
    public long mac;
    public long serial;
    /** length of the address bytes */
    public int length = 16;
    public byte kind;
    public int flags;
    public byte level = 1;

    @Override
    public PacketBuffer encode() {
        super.encode();

        header.port = 0;
        final PacketBuffer buffer = header.encode();
        buffer.putShort(version);
        buffer.writeByte(mode);
        buffer.putShort(length);
        buffer.writeBytes(address);
        buffer.putLong32(serial);
        buffer.putShort(flags);
        buffer.writeByte(level);
        buffer.putLong48(mac);
        buffer.writeByte(kind);
        buffer.putInt(count);
        buffer.putInt(rate);
        buffer.putInt(limit);
        return buffer;
    }

    @Override
    public void decode(PacketBuffer buffer) {
        super.decode(buffer);
        version  = buffer.getUnsignedShort();
        mode     = buffer.readByte();
        length   = buffer.getUnsignedShort();
        // Reads exactly length bytes, so the block size follows the received length field and not
        // the default 16.
        address  = buffer.readBytes(length);
        serial   = buffer.getUnsignedInt();
        flags    = buffer.getUnsignedShort();
        level    = buffer.readByte();
        mac      = buffer.getLong48();
        kind     = buffer.readByte();
        count    = buffer.getInt();
        rate     = buffer.getInt();
        limit    = buffer.getInt();
    }
    @Override
    public int size() {
        // The body is a fixed 47 bytes, counting 16 address bytes, so with a plain 25-byte header
        // size() returns 72.
        return super.size() + (2+1+2+16/*address bytes*/+4+2+1+6/*mac bytes*/+1+4+4+4);
    }

    public void setAddress(byte[] mac) {
        address = new byte[16];
        // The MAC fills bytes 10 to 15 of the new 16-byte block, and bytes 0 to 9 stay zero.
        System.arraycopy(mac, 0, address, 10, 6);
        // Reads the first six MAC bytes big-endian, so 00 11 22 33 44 55 gives 0x001122334455.
        this.mac = PacketBuffer.readLong48(mac, 0);
    }

    @Override
    public int hashCode() {
        return version + count;
    }
}
