/*
 * Subscription request with header port 275 whose 11-byte body holds group, IPv4 address, type,
 * rate and update, written and read in that order.
 */
package lorviDex.messages;

import lorviDex.wire.PacketBuffer;

/**
 * Request to publish all objects within the specified group and address.
 */
public final class SubscribeAll extends Packet {

    public int group;
    /** IPv4 address */
    public int address;

    public byte type = 5;
    /** update rate in ms */
    public int rate = 0;
    /** 1 requests an initial update */
    public int update = 1;

    @Override
    public PacketBuffer encode() {
        // Stores size(), 25 + 11 = 36 bytes without extra, in header.sentTime so the header encode
        // below allocates that capacity; the buffer this call returns is dropped.
        super.encode();

        header.port = 275;
        final PacketBuffer buffer = header.encode();
        buffer.putShort(group);
        buffer.putInt(address);
        buffer.writeByte(type);
        buffer.putShort(rate);
        buffer.putShort(update);
        return buffer;
    }

    @Override
    public void decode(PacketBuffer data) {
        super.decode(data);
        group = data.getUnsignedShort();
        address = data.getInt();
        type = data.readByte();
        rate = data.getUnsignedShort();
        update = data.getUnsignedShort();
    }
    @Override
    public int size() {
        return super.size() + (2+4+1+2+2);
    }
    @Override
    public String toString() {
        return header.toString()+"| Subscribe all "+group+"-"+Destination.formatAddress(address) +
                "\tRate: "+rate+"ms\t"+
                (update==1 ? " Init Update" : "No update")+
                "\tTypes: "+type;
    }
}
