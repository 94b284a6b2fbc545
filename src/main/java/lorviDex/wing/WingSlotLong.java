/*
 * BarWidget preset at position (119, 297) with bar origin (0.5, 0.4) and length 0.5; only barColor
 * comes from the caller.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingSlotLong extends BarWidget {
	
	public WingSlotLong(ActivityNavigator navigator, float barColor) {
		super(navigator);
		setPosition(119, 297);
		this.barColor = barColor;
		setBarOrigin(0.5f, 0.4f);
		this.barLength = 0.5f;
	}

}
