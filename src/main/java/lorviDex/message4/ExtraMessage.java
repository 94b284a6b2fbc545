package lorviDex.message4;

public final class ExtraMessage extends BaseMessage {

    @Override
    public byte getType() {
        return 21;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
