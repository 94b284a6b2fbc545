/*
 * Header-only message of type 0x11 with no payload.
 */
package lorviDex.message4;

public final class NoticeMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 0x11;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
