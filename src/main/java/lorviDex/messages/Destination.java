package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

/**
 * Holds details about the source and destination of a message.
 */
public final class Destination {
    /** used to define structure type */
    public byte version = 2;
    /** header length in bytes; more than 25 means extra bytes follow */
    protected byte extraLength = 25;
    public byte hops = 5;
    /** total packet length, also used as the buffer capacity on encode */
    public long sentTime;
    /** 48-bit field; the upper 16 bits hold a port */
    public long receivedTime;
    /** 48-bit destination: port in the upper 16 bits, IPv4 address in the lower 32 */
    public long address;

    /** message type id */
    public int port;
    /** Options or flags describing the logical data format present */
    public int options;
    public int ttl = 0;

    /** The address/destination port number */
    public int getPort() {
        // Returns the upper 16 bits of the 48-bit address.
        return (int)(address >> 32 );
    }

    public void setPort(int value) {
        // Replaces bits 32 to 47 and keeps the 32-bit IPv4 part.
        address = (((long)(value & 0xFFFF) << 32) | ((address) & 0xFFFFFFFFL));
    }

    public void setAddressBits(int value) {
        address = replaceAddressBits(this.address, value);
    }

    public void setSentPort(int value) {
        // Puts the port in bits 32 to 47 of receivedTime and keeps the low 32 bits.
        receivedTime = (((long)(value & 0xFFFF)  << 32) | (receivedTime & 0xFFFFFFFFL));
    }

    public boolean hasExtra() {
        return (options & Options.EXTRA) != 0;
    }
    public void setExtra(int value) {
        // Always 2 bytes, so size() grows to 27.
        extra = new byte[2];
        PacketBuffer.writeShort(extra, 0, value);
        // This sets EXTRA_BYTES, which is not the EXTRA bit that hasExtra tests.
        options |= Options.EXTRA_BYTES;
    }

    public void markFlag() {
        options |= Options.MULTIPART;
    }

    /** extra data */
    private byte[] extra;

    public int size() {
        // 25 is the fixed header length, which decodeExtra uses as its baseline.
        int size = 25;
        if(extra != null)
            size += extra.length;
        return size;
    }


    /** creates the physical byte data for the message header info */
    public PacketBuffer encode() {
        // sentTime must already hold the total packet length; Packet.encode sets it from size()
        // before this is called.
        final PacketBuffer resultStream = new PacketBuffer((int)this.sentTime);
        resultStream.writeByte(version);
        resultStream.writeByte((byte)size());
        // putLong32 writes only 4 bytes, so the header is written with fewer bytes than the 25
        // that size() reports.
        resultStream.putLong32(sentTime);
        resultStream.putLong48(receivedTime);
        resultStream.putLong48(address);
        resultStream.putShort(port);
        resultStream.putShort(options);
        resultStream.writeByte(hops);
        resultStream.putShort(ttl);
        if (extra != null)
            resultStream.writeBytes(extra);
        return resultStream;
    }

    /** populate message attribute structure from physical data received
     * @param dest bytes containing the header; the extra bytes are read by {@link #decodeExtra} */
    public void decode(PacketBuffer dest) {
        this.version      = dest.readByte();
        // This is the declared header length; any bytes beyond 25 are read later by decodeExtra.
        this.extraLength  = dest.readByte();
        this.sentTime     = dest.getUnsignedInt();
        this.receivedTime = dest.getLong48();
        this.address      = dest.getLong48();
        this.port         = dest.getUnsignedShort();
        this.options      = dest.getUnsignedShort();
        this.hops         = dest.readByte();
        this.ttl          = dest.getUnsignedShort();
    }

    /** decode extra length of data from stream */
    public void decodeExtra(PacketBuffer s) {
        // Only lengths above 25 carry extra bytes; for example 27 reads 2 more bytes.
        if (extraLength > 25)
            extra = s.readBytes(extraLength - 25);
    }

    @Override
    public String toString() {
        return "Dest: "+getPort()+"-"+formatAddress(((int)address));
    }

    public static String formatAddress(int address) {
        return (address >>> 24)         + "." +
               (address >> 16 & 0xFF)   + "." +
               (address >> 8 & 0xFF)    + "." +
               (address & 0xFF);
    }

    private static long replaceAddressBits(long a, int r) {
        // Keeps the port in bits 32 to 47 and replaces the low 32 bits with the unsigned address.
        return (a & 0xFFFF00000000L) | (r & 0xFFFFFFFFL);
    }

    protected static final class Options {
        /** set when parameter entries carry a type and a value */
        public static final int EXTRA              = 0x0004;
        public static final int MULTIPART          = 0x0020;
        /** set when extra header bytes are attached */
        public static final int EXTRA_BYTES        = 0x0100;
    }
}
