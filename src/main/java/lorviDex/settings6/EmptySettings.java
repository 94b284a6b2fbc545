/*
 * Placeholder panel for items with no settings. It shows a single message that fills the panel's
 * whole bounds and has nothing to populate.
 */
package lorviDex.settings6;

import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.label.Label;

public final class EmptySettings extends ActionPanel {
    private final Label emptyMessage = new Label(navigator, "This item has no settings");

    public EmptySettings(ActivityNavigator context) {
        super(context);
        addChild(emptyMessage);
    }

    @Override public void populate(Widget item) {}

    @Override public final void showOff() {
        emptyMessage.onBounds(x, y, width, height);
    }
}
