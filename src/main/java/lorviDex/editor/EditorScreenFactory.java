package lorviDex.editor;

import lorviDex.activity.Activity;
import lorviDex.runtime.FrameLoop;

/**
 * Factory that keeps a single editor screen and exposes only its current activity.
 */
public final class EditorScreenFactory extends ScreenFactory<EditorScreen> {
    public EditorScreenFactory(FrameLoop frameLoop) {
        super(frameLoop);
    }

    @Override
    public final EditorScreen findScreen(int activityId) {
        // Assumes the screen exists and has a current activity; calling this before createScreen
        // throws.
        if (this.screen.getWorld().getCurrent().id == activityId) {
            return this.screen;
        }
        return null;
    }

    @Override
    public final Activity[] getActivities() {
        return new Activity[]{this.screen.world.getCurrent()};
    }

    @Override
    public final EditorScreen createScreen() {
        this.screen = new EditorScreen(this.frameLoop, this);
        this.screen.initialize();
        return this.screen;
    }

    @Override
    public final void open(Activity activity) {
        this.screen.world.push(activity);
        this.onOpened(activity);
    }

    @Override
    public final void destroyScreen() {
        if (this.screen != null) {
            this.screen.dispose();
            this.screen = null;
        }
    }
}
