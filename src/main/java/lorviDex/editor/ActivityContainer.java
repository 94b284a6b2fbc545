/*
 * Base for ActivityManager implementations that broadcast activity changes. setActivity only
 * notifies listeners, in registration order, and leaves the other interface methods and the screen
 * field to subclasses.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityContainer<T extends EditorScreen> implements ActivityManager
{
    protected T screen;
    protected final FrameLoop context;
    /**
     * Unsynchronized list: adding or removing a listener during notifyListeners makes the for-each
     * throw ConcurrentModificationException.
     */
    private final List<ActivityListener> listeners = new ArrayList<>();

    public ActivityContainer(FrameLoop context)
    {
        this.context = context;
    }

    @Override
    public final void addListener(ActivityListener listener)
    {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(ActivityListener listener)
    {
        this.listeners.remove(listener);
    }

    @Override
    public final void setActivity(Activity2 component)
    {
        notifyListeners(component);
    }

    public final void notifyListeners(Activity2 component)
    {
        for (ActivityListener listener : listeners)
        {
            listener.onActivityChanged(component);
        }
    }
}
