package lorviDex.session5;

/**
 * Called with the holder once its session service is available.
 */
public interface ServiceListener {

    void serviceReady(SessionHolder holder);
}
