/*
 * ScrollableSlider switched to vertical layout as soon as it is built.
 */
package lorviDex.fader;

import lorviDex.editor.ActivityNavigator;

public class VerticalSlider extends ScrollableSlider {

    public VerticalSlider(ActivityNavigator parent) {
        super(parent);
        setVertical(true);
    }
}
