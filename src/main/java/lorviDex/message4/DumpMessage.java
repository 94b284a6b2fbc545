/*
 * Header-only message of type 0x10 whose header declares a 512-byte payload length.
 */
package lorviDex.message4;

// 512 bytes
public final class DumpMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 0x10;
    }

    @Override
    protected int getLength() {
        return 0x0200;
    }
}
