/*
 * Do-nothing SessionListener. Both setters ignore their arguments, every flag reads false, the
 * count is 0 and getItems returns an empty array. Callers can hold it in place of null and call
 * any method safely.
 */
package lorviDex.session;

import java.util.List;

public final class NullSessionListener implements SessionListener {

    @Override
    public final void setTrack(int track) {

    }

    @Override
    public final void setRoute(List<Integer> list, int index, ItemCallback callback) {

    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final boolean isSolo() {
        return false;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final boolean isArmed() {
        return false;
    }

    @Override
    public final Named[] getItems() {
        // A new zero-length array on every call, so callers can loop over the result without a
        // null check.
        return new Named[0];
    }

    @Override
    public final boolean isLocked() {
        return false;
    }
}
