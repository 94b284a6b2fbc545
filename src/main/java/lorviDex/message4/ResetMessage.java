/*
 * Header-only message of type 3 with an empty payload.
 */
package lorviDex.message4;

public final class ResetMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
