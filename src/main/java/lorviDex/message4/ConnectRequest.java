package lorviDex.message4;

public final class ConnectRequest extends BaseMessage {

    @Override
    public byte getType() {
        return 0;
    }

    @Override
    protected int getLength() {
        return 0;
    }
}
