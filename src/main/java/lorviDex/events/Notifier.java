package lorviDex.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds event listeners in a copy-on-write list so notification tolerates concurrent changes.
 */
public abstract class Notifier {
    protected final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public final void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void pruneInactive() {
        // Listeners added between the scan and clear are dropped by the rebuild.
        List<EventListener> kept = new ArrayList<>();
        for (EventListener listener : listeners) {
            if (listener.isActive()) {
                kept.add(listener);
            }
        }
        listeners.clear();
        listeners.addAll(kept);
    }

    public void notifyMessage(String text) {
        for (EventListener listener : listeners) {
            listener.onMessage(text);
        }
    }

    protected final void notifyCode(int state) {
        for (EventListener listener : listeners) {
            listener.onCode(state);
        }
    }

    public abstract void update();

    public abstract boolean isReady();
}
