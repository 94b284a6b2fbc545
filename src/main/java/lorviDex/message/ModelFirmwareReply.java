/*
 * Reports the console model and a firmware version made of major, minor and revision bytes, plus a
 * 16-bit build when present. A build of -1 marks that it is absent, and this drives payloadLength,
 * toBuffer and the version string alike.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.SysMessage;

/**
 * Console model and firmware version; the build number is only present in 12 byte payloads.
 */
public final class ModelFirmwareReply extends SysMessage {
    public byte model;

    public byte major;

    public byte minor;

    public byte revision;
    public int build;

    public ModelFirmwareReply() {
        super();
        revision = 0;
    }

    @Override
    public final void readFrom(PacketBuffer buffer) {
        super.readFrom(buffer);
        model = buffer.readByte();
        major = buffer.readByte();
        minor = buffer.readByte();
        revision = buffer.readByte();
        // Any payload length other than exactly 12 leaves build at -1, so the version shows only
        // major.minor.
        if (header.payloadLength == 12) {
            build = buffer.readShort();
        } else {
            build = -1;
        }
    }

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        out.writeByte(model);
        out.writeByte(major);
        out.writeByte(minor);
        out.writeByte(revision);
        // A newly built reply has build 0, so it writes the short and reports 12 even though
        // nothing was read.
        if (build >= 0) {
            out.writeShort(build);
        }
        return out;
    }

    @Override
    public final int payloadLength() {
        return build == -1 ? 4 : 12;
    }

    @Override
    public final String toString() {
        return String.format("Model %d FW %s", model, getFirmwareVersion());
    }

    public final String getFirmwareVersion() {
        // Major 1, minor 9 and build 42 give "1.9.42"; with build -1 the same reply gives "1.9".
        return build == -1 ? (((int) major) + "." + minor) : (((int) major) + "." + minor + "." + build);
    }

    @Override
    public final int getType() {

        return 2;
    }

    @Override
    public final byte getCode() {
        return 1;
    }
}
