/*
 * Source of a GroupList that tells registered Updatable listeners to re-read it. BaseNotifier
 * keeps listeners in a list, so one added twice is called twice and remove drops one occurrence.
 * notifyListeners calls them in registration order.
 */
package lorviDex.selection;

import java.util.ArrayList;
import java.util.List;

public interface Notifier
{
    public void notifyListeners();
    public void addListener(Updatable updatable);
    public void removeListener(Updatable updatable);
    public GroupList getSelection();

    public static abstract class BaseNotifier implements Notifier
    {
        protected final List<Updatable> listeners = new ArrayList<>();

        @Override
        public final void addListener(Updatable updatable)
        {
            listeners.add(updatable);
        }

        @Override
        public final void removeListener(Updatable updatable)
        {
            listeners.remove(updatable);
        }

        @Override
        public final void notifyListeners()
        {
            // A listener that adds or removes listeners during onUpdate makes this ArrayList
            // iteration throw ConcurrentModificationException.
            for (var updatable : listeners)
            {
                updatable.onUpdate();
            }
        }
    }
}
