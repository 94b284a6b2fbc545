/*
 * Marks a frame as DSP: it appends the byte -9 after the base header and reports type 9, and
 * DspSettings also shows that byte first in its text form.
 */
package lorviDex.message;

import lorviDex.buffer2.PacketBuffer;
import lorviDex.message3.NetHeader;

/**
 * DSP Type header
 */
public final class DspTypeInfo extends NetHeader {

    @Override
    public final PacketBuffer toBuffer() {
        PacketBuffer out = super.toBuffer();
        out.writeByte((byte) -9);
        return out;
    }

    @Override
    public final int getType() {

        return 9;
    }

    @Override
    public final String toString() {

        return "Type: DSP";
    }
}
