/*
 * A WingSprite fixed at bar origin 0.6 and direction 1.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;

public final class WingSpriteLarge extends WingSprite {
    public WingSpriteLarge(ActivityNavigator context) {
        super(context, 0.6f, 1);
    }
}
