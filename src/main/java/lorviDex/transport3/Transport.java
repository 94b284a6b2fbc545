package lorviDex.transport3;

public interface Transport {

    public void start();

    public void stop();

    public void send(byte[] bytes);

    public byte[] transform(byte[] p);

    /**
     * Convenience for toggling; true starts the transport through start, false stops it.
     */
    public default void setActive(boolean b) {
        if (b) {
            start();
        } else {
            stop();
        }
    }
}
