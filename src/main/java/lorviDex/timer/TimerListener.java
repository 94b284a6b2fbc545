package lorviDex.timer;

/**
 * Called by a running {@link Timer} on every tick.
 */
public interface TimerListener {
    void onTick();
}
