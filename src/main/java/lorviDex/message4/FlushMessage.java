/*
 * Header-only message of type 13 with an empty payload.
 */
package lorviDex.message4;

public final class FlushMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 13;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
