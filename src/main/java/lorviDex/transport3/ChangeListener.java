/*
 * Callback that DeviceSession calls on each registered listener after it attaches a new output.
 */
package lorviDex.transport3;

public interface ChangeListener {

    public void onChanged();
}
