/*
 * Base for the screens that ActivityNavigator switches between. The constructor captures the frame
 * loop, its platform window and its session, and ActivityStack reads the id and flag bits when the
 * activity is pushed. Subclasses supply initialize and finish; the other hooks do nothing by
 * default. The navigator calls channelGroup with the outgoing activity, then attach, loadState
 * when restoring, and updateMode and initialize, with buildMenu run later on the main thread;
 * saveState and finish run when the activity is replaced.
 */
package lorviDex.activity;

import lorviDex.config.ConfigGroup;
import lorviDex.session5.ConnectionSession;
import lorviDex.editor.ActivityNavigator;
import lorviDex.menu4.MenuGroup;
import lorviDex.runtime.FrameLoop;
import lorviDex.runtime.Window2;

import java.util.Map;

public abstract class Activity2
{
    public final Window2 handler;
    public final FrameLoop context;
    /**
     * Read once at construction and null when the loop has no session, which updateMode checks
     * before reading it.
     */
    public final ConnectionSession settings;
    public int id;
    /**
     * Bits read by ActivityStack.push: 1 pops this entry when the next one is pushed, 2 replaces
     * the top entry, 4 clears the stack, and 8 cuts back to an earlier entry with this id.
     */
    public int flags = 0;
    public ActivityNavigator navigator;

    public Activity2(FrameLoop context, int id)
    {
        this.handler = context.host.getPlatformWindow();
        this.id = id;
        this.context = context;
        this.settings = context.getSession();
    }

    public final void attach(ActivityNavigator navigator)
    {
        this.navigator = navigator;
        navigator.setLoading(shouldRetain());
    }

    /**
     * Example: with defaultMode 1, a session value of 3 keeps level 1 and a value of 1 gives 1. A
     * subclass returning 0 with a session value of 4 gets 4. Values outside 1 to 6 leave the level
     * unchanged.
     */
    public final void updateMode(boolean restore)
    {
        int level = defaultMode();
        if (settings != null)
        {
            // The session mode replaces the level only when the level is the same mode or unset
            boolean set = false;
            int mode = 0;
            switch (settings.materials.lockOrientation) {
                case 1:
                    mode = 1;
                    break;
                case 2:
                    mode = 2;
                    break;
                case 3:
                    mode = 3;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                case 6:
                    mode = 6;
                    break;
            }
            if (mode != 0) {
                switch (mode) {
                    case 1:
                        set = level == 1 || level == 0;
                        break;
                    case 2:
                        set = level == 2 || level == 0;
                        break;
                    case 3:
                        set = level == 3 || level == 0;
                        break;
                    case 4:
                        set = level == 4 || level == 0;
                        break;
                    case 5:
                        set = level == 5 || level == 0;
                        break;
                    case 6:
                        set = level == 6 || level == 0;
                        break;
                    default:
                        set = true;
                        break;
                }
                if (set) level = mode;
            }
        }
        handler.setLevel(level);
        if (restore) onEnter();
    }

    public abstract void initialize();

    public void loadState(ConfigGroup state)
    {
    }

    public void channelGroup(Activity2 activity)
    {
    }

    public void buildMenu(MenuGroup group)
    {
    }

    public boolean consumeKey(int keyCode)
    {
        return false;
    }

    public void saveState(ConfigGroup state)
    {
    }

    public boolean isPausable()
    {
        return true;
    }

    protected void onEnter()
    {
    }

    public abstract void finish();

    protected int defaultMode()
    {
        return 1;
    }

    public boolean isFinished()
    {
        return false;
    }

    public Map<String, Object> getExtras()
    {
        return null;
    }

    protected boolean shouldRetain()
    {
        return true;
    }

    /**
     * The default -1 never triggers the stack's same-key replace. The navigator, however, hands an
     * activity to its parent whenever both keys are equal, and that includes both being -1.
     */
    public int getStackKey()
    {
        return -1;
    }
}
