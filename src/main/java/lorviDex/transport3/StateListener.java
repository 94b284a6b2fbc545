package lorviDex.transport3;

/**
 * DeviceSession calls this after every driver switch in setDriver.
 */
public interface StateListener {

    public void onStateChanged();

}
