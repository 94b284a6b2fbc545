/*
 * BaseKnob preset with vertical bar origin 0.3 and direction 0.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;

public final class MiniKnob extends BaseKnob {
    public MiniKnob(ActivityNavigator navigator) {
        super(navigator, 0.3f, 0);
    }
}
