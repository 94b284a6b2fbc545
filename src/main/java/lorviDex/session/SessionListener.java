/*
 * Receives track and route selections and reports a session's state flags, item count and named
 * items.
 */
package lorviDex.session;

import java.util.List;

public interface SessionListener {

    void setTrack(int track);

    void setRoute(List<Integer> items, int idx, ItemCallback callback);

    boolean isActive();

    boolean isMuted();

    boolean isSolo();

    int getCount();

    boolean isArmed();

    Named[] getItems();

    boolean isLocked();

}
