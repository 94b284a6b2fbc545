/*
 * A ButtonListPanel with no behavior of its own; its constructor passes the navigator, hint and
 * click listener straight to the superclass.
 */
package lorviDex.dialog;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.ClickListener;
import lorviDex.ui2.ButtonListPanel;

public final class TextPanel
        extends ButtonListPanel {

    public TextPanel(ActivityNavigator navigator, String hint,
                     ClickListener listener) {
        super(navigator, hint, listener);
    }
}
