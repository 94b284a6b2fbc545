/*
 * Probe variant whose code and single magic byte are both 9 << 1 = 18.
 */
package lorviDex.proto180;

import lorviDex.message.ProbeMessage;

public final class ByteCommandRequest extends ProbeMessage {

    @Override
    public final byte getCode() {

        return 9 << 1;
    }

    @Override
    public final byte[] getMagic() {
        return new byte[]{(byte) (9 << 1)};
    }
}
