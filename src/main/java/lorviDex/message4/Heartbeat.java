/*
 * Header-only message of type 1 with a payload length of zero.
 */
package lorviDex.message4;

public final class Heartbeat extends BaseMessage {
    @Override
    public byte getType() {
        return 1;
    }

    @Override
    public int getLength() {
        return 0;
    }
}
