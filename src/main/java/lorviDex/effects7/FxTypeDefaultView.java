/*
 * Concrete FxTypeView that adds nothing to its parent.
 */
package lorviDex.effects7;

import lorviDex.editor.ActivityNavigator;

public final class FxTypeDefaultView extends FxTypeView {

    public FxTypeDefaultView(ActivityNavigator n) {
        super(n);
    }
}
