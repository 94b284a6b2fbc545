/*
 * Action that does nothing: its menu is empty, its title and value text are empty, its level is 0,
 * it is never enabled, every setter and toggle is ignored, and it saves and loads no state.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.settings.Settings;

public final class DummyChannel extends Action {
    public DummyChannel(Context2 context2) {
        super("dummy", context2);
    }

    @Override
    public final MenuItem buildParameters() {
        return MenuItem.create();
    }

    @Override
    public final String getValueText() {
        return "";
    }

    @Override
    public final void setLevel(float value) {

    }

    @Override
    public final void setIndex(int by) {

    }

    @Override
    public final boolean handleToggle(boolean on) {
        // Returns false, as the other channel actions here do.
        return false;
    }

    @Override
    public final void setSpeed(int by) {

    }

    @Override
    public final void saveState(Settings settings) {

    }

    @Override
    public final void loadState(Settings settings) {

    }

    @Override
    public final float getLevel() {
        return 0f;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void toggle() {

    }

    @Override
    public final String getTitle() {
        return "";
    }
}
