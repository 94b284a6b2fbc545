package lorviDex.selection;

/**
 * Receives a notification when the group list of a Notifier has been updated.
 */
public interface Updatable
{
    void onUpdate();
}
