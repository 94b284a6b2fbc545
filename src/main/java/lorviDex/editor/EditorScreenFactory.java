/*
 * Keeps one EditorScreen for this container. getCurrentScreen builds and creates a new screen on
 * every call and replaces the stored reference, while refresh disposes the screen and clears it.
 * Lookups by activity id and the activity list both read the navigator's current activity, so a
 * screen must exist before they are called.
 */
package lorviDex.editor;

import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;

public final class EditorScreenFactory extends ActivityContainer<EditorScreen> {
    public EditorScreenFactory(FrameLoop frameLoop) {
        super(frameLoop);
    }

    @Override
    public final EditorScreen getScreen(int activityId) {
        if (this.screen.getWorld().getCurrent().id == activityId) {
            return this.screen;
        }
        return null;
    }

    @Override
    public final Activity2[] getActivities() {
        return new Activity2[]{this.screen.world.getCurrent()};
    }

    @Override
    public final EditorScreen getCurrentScreen() {
        this.screen = new EditorScreen(this.context, this);
        this.screen.create();
        return this.screen;
    }

    @Override
    public final void notifyActivity(Activity2 activity) {
        // The navigator switches to the activity before the container records it.
        this.screen.world.replace(activity);
        this.setActivity(activity);
    }

    @Override
    public final void refresh() {
        if (this.screen != null) {
            this.screen.dispose();
            this.screen = null;
        }
    }
}
