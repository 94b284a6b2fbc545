package lorviDex.subscription;

import lorviDex.editor.ActivityManager;
import lorviDex.editor.EditorScreen;
import lorviDex.activity.Activity2;

public final class GateValue extends SubscriptionValue {

    private final Matcher2 filter;

    private final int index;

    /**
     * When true, setting the current value again still goes to the base setter, so listeners are
     * notified even though nothing changed.
     */
    public boolean forwardChanges;

    @Override
    public final void setValue(Object value, Object source) {
        update((Boolean) value, source);
    }

    public GateValue(ActivityManager manager, int index, Matcher2 matcher) {
        super(manager, Boolean.FALSE);
        filter = matcher;
        this.index = index;
    }

    @Override
    protected final void onActivated() {
        Activity2[] activities = dispatcher.getActivities();
        // Only the activity at index 0 is examined; if it is absent or does not match, the value
        // becomes FALSE.
        for (int i = 0; i <= 0; i++) {
            Activity2 activity2 = activities[0];
            if (activity2 != null && matches(activity2)) {
                update(Boolean.TRUE, this);
                return;
            }
        }
        update(Boolean.FALSE, this);
    }

    private void update(Boolean value, Object source) {
        // Identity comparison on Booleans, which holds for the canonical TRUE and FALSE instances
        // passed here.
        if (getValue() == value) {
            if (forwardChanges) {
                super.setValue(value, source);
            }
            return;
        }
        // Changes from outside are applied through the screen rather than set directly.
        if (source != this) {
            EditorScreen screen = dispatcher.getScreen(index);
            if (screen == null) {
                super.setValue(Boolean.FALSE, source);
                return;
            }
            screen.getWorld().restartCurrent();
            return;
        }
        super.setValue(value, source);
    }

    @Override
    public final void onActivityChanged(Activity2 activity2) {
        if (matches(activity2)) {
            update(Boolean.TRUE, this);
        } else {
            // A non-matching activity falls back to checking the current activity list rather than
            // simply setting FALSE.
            onActivated();
        }
    }

    private boolean matches(Activity2 activity2) {
        // A null matcher accepts any activity with the right id.
        if (activity2.id == index) {
            Matcher2 matcher2 = filter;
            if (matcher2 == null) {
                return true;
            }
            return matcher2.test(activity2);
        }
        return false;
    }

    public interface Matcher2 {

        boolean test(Activity2 activity2);
    }
}
