/*
 * Controls which activity is current for one EditorScreen. change finishes and saves the outgoing
 * activity, pushes the incoming one on the stack, attaches it, optionally restores saved state,
 * activates it and publishes it through the changes property. Activation initializes the activity
 * under a lock on the stack, then posts an ActivityStartTask that builds the menu on the main
 * thread and waits for it. goBack and restore take ids from the stack. A navigator with a parent
 * hands an activity whose stack key matches the parent's current one to the parent.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;
import lorviDex.activity.ActivityStack;
import lorviDex.activity.ActivityState;
import lorviDex.menu4.MenuGroup;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.MainThreadTask;
import lorviDex.widget.SimpleContainer;

import java.util.List;

public final class ActivityNavigator
{
    public final EditorScreen host;
    public final FrameLoop context;
    /**
     * Set after each non-null change, with this navigator passed as the source.
     */
    public final Property<Activity2> changes = BaseProperty.createValue((Activity2) null);
    /**
     * One group shared by every activity: each outgoing activity writes into it and a restored one
     * reads from it, so keys from different activities share one space.
     */
    public final ActivityState savedState = new ActivityState();
    protected final ActivityStack stack;
    public ActivityNavigator parent;
    public Activity2 current;
    private boolean useParent;

    public ActivityNavigator(EditorScreen host, FrameLoop context)
    {
        this.context = context;
        this.host = host;
        stack = new ActivityStack(context);
    }

    public final void showMessage(String message)
    {
        this.host.setTitle(message);
    }

    public final void showError(String message)
    {
        this.host.setSubtitle(message);
    }

    public final void setLoading(boolean loading)
    {
        this.host.setLoading(loading);
    }

    /**
     * With no current activity, it disposes resources and returns false. Otherwise it goes back,
     * unless the current activity reports itself finished, and returns true.
     */
    public final boolean resumeCurrent()
    {
        Activity2 current = this.current;
        if (current == null)
        {
            EditorScreen.disposeResources();
            return false;
        }
        if (!current.isFinished()) goBack();
        return true;
    }

    public final void goBack()
    {
        // With one entry or none, there is nowhere to go back to, so the current activity is
        // finished and resources are released instead.
        if (!this.stack.hasBack())
        {
            if (this.current != null) this.current.finish();
            EditorScreen.disposeResources();
            return;
        }
        // popPrevious removes both ids, and change pushes the previous one again with restore set,
        // so it reloads the shared saved state before listeners are told.
        Activity2 previous = this.stack.popPrevious();
        if (previous == null)
        {
            EditorScreen.disposeResources();
            return;
        }
        new StringBuilder("Going back to ").append(previous.id);
        change(previous, true);
        this.host.options.setActivity(previous);
    }

    public final void restartCurrent()
    {
        launch(getCurrent());
    }

    private void launch(Activity2 activity)
    {
        // postAndWait blocks the caller until the main thread has rebuilt the menu.
        new ActivityStartTask(this.host, activity, (byte) 0).postAndWait();
    }

    public final void showScreen(SimpleContainer screen)
    {
        this.host.setVisible(screen);
    }

    public final <T extends Activity2> T getActivity(int id)
    {
        return this.context.lookupComponent(id);
    }

    public final ActivityStack getStack()
    {
        return this.stack;
    }

    public final Activity2 getCurrent()
    {
        // Falls back to the parent's current activity when useParent is set; change always clears
        // it.
        return this.useParent ? this.parent.current : this.current;
    }

    public final boolean hasCurrent()
    {
        return this.current != null;
    }

    /**
     * A non-null activity goes to the root view's notifyActivity rather than being switched here,
     * while null clears the current activity through change.
     */
    public final void show(Activity2 activity)
    {
        if (activity == null)
        {
            change(null, false);
            return;
        }
        this.context.rootView.notifyActivity(activity);
    }

    public final void replace(Activity2 activity)
    {
        change(activity, false);
    }

    /**
     * An existing current activity is reactivated without touching the stack. Otherwise the given
     * ids replace the stack and the top one is resumed with saved state; an empty stack yields
     * activity 1.
     */
    public final void restore(List<Integer> list)
    {
        if (hasCurrent())
        {
            activate(this.current);
            return;
        }
        ActivityStack stack = this.stack;
        if (list != null && list != null)
        {
            stack.stack.clear();
            stack.stack.addAll(list);
            new StringBuilder("Restored stack: ").append(ActivityStack.describe(stack.stack));
        }
        change(stack.pop(), true);
    }

    private void change(Activity2 activity, boolean restore)
    {
        // An activity with the parent's stack key is handed to the parent navigator
        if (this.parent != null && this.parent.current != null && activity != null && this.parent.current.getStackKey() == activity.getStackKey())
        {
            this.parent.show(activity);
            return;
        }
        // The incoming activity sees the outgoing one before it is finished.
        if (activity != null) activity.channelGroup(this.current);
        if (this.current != null)
        {
            // Finishing holds the same lock as activate, so one activity's finish never overlaps
            // another's initialize.
            synchronized (this.stack)
            {
                this.current.finish();
            }
            this.current.saveState(this.savedState.state);
        }
        if (activity == null)
        {
            this.current = null;
            // Clearing leaves the stack and the changes property untouched.
            this.host.clearSelection();
            return;
        }
        new StringBuilder("Changing activity to ").append(activity.id);
        // Pushed before attach, so the stack reads the flags the activity set at construction.
        this.stack.push(activity);
        activity.attach(this);
        if (restore) activity.loadState(this.savedState.state);
        this.current = activity;
        this.useParent = false;
        activate(activity);
        this.changes.setValue(this.current, this);
    }

    private void activate(Activity2 activity)
    {
        // A pausable activity with no session is left uninitialized, even though change has
        // already made it current.
        if (activity.isPausable() && this.context.getSession() == null)
        {
            this.context.host.setTitle("Service has been stopped by the OS");
            return;
        }
        activity.attach(this);
        synchronized (this.stack)
        {
            activity.updateMode(false);
            activity.initialize();
            // The menu is built only while the activity is still this navigator's current one.
            if (this.current == activity) launch(activity);
        }
    }

    static final class ActivityStartTask extends MainThreadTask
    {
        private final EditorScreen screen;
        private final Activity2 activity;

        ActivityStartTask(EditorScreen screen, Activity2 activity, byte ignored)
        {
            this(screen, activity);
        }

        private ActivityStartTask(EditorScreen screen, Activity2 activity)
        {
            this.screen = screen;
            this.activity = activity;
        }

        @Override
        public final void doWork()
        {
            // A fresh group each time, so the menu is rebuilt from scratch instead of appended to.
            MenuGroup group = new MenuGroup();
            this.activity.buildMenu(group);
            this.screen.setGroups(group);
        }
    }
}
