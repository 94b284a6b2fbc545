/*
 * Header-only message of type 15 with no payload.
 */
package lorviDex.message4;

public final class KeepAlive extends BaseMessage {
    @Override
    public byte getType() {
        return 15;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
