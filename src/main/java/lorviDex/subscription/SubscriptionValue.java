package lorviDex.subscription;

import lorviDex.editor.ActivityListener;
import lorviDex.editor.ActivityManager;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

public abstract class SubscriptionValue<T> extends BaseProperty<T> implements ActivityListener {

    protected final ActivityManager dispatcher;

    public SubscriptionValue(ActivityManager manager, T value) {
        super(value);
        dispatcher = manager;
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {
        super.addListener(listener);
        // The first listener subscribes to activity changes.
        if (listeners.size() == 1) {
            dispatcher.addListener(this);
            dispatcher.getActivities();
            onActivated();
        }
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {
        super.removeListener(listener);
        if (listeners.size() == 0) {
            unregister();
        }
    }

    @Override
    public final void clearListeners() {
        super.clearListeners();
        // Unregisters even when there were no listeners to clear.
        unregister();
    }

    private void unregister() {
        dispatcher.removeListener(this);
    }

    /**
     * Recomputes the value from the manager's current activities; it is called when the first
     * listener subscribes.
     */
    protected abstract void onActivated();
}
