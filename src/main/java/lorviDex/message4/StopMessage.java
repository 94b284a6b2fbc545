/*
 * Header-only message of type 20 with an empty payload.
 */
package lorviDex.message4;

public final class StopMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 20;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
