/*
 * BarWidget preset at position (119, 297) with a fixed barColor, bar origin (0.5, 0.345) and
 * length 0.45.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingSlotShort extends BarWidget {

	public WingSlotShort(ActivityNavigator navigator) {
		super(navigator);
		setPosition(119, 297);
		barColor = -1.6013287E38F;
		setBarOrigin(0.5f, 0.345f);
		barLength = 0.45f;
	}
}
