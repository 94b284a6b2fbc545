/*
 * Sends a chosen menu command to the navigator's current activity through consumeKey, and drops
 * the command when no activity is current.
 */
package lorviDex.menu4;

import lorviDex.activity.Activity2;
import lorviDex.editor.ActivityNavigator;

public final class EditorItemSelectListener implements ItemSelectListener {
    private final ActivityNavigator screen;

    public EditorItemSelectListener(ActivityNavigator screen) {
        this.screen = screen;
    }

    @Override
    public final void select(int command) {
        Activity2 current = this.screen.getCurrent();
        if (current != null) {
            current.consumeKey(command);
        }
    }
}
