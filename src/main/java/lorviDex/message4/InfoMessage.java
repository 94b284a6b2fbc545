/*
 * Data message whose type is always 4, whatever the inherited type field holds.
 */
package lorviDex.message4;

public final class InfoMessage extends DataMessage {
    @Override
    public byte getType() {
        return 4;
    }
}
