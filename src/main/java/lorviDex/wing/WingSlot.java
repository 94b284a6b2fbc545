/*
 * BarWidget preset whose position and bar length come from the caller, with bar origin (0.5,
 * 0.475) and direction -1 fixed.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.BarWidget;

public final class WingSlot extends BarWidget {
	
	public WingSlot(ActivityNavigator navigator, float barLength, float partX,
			float partY) {
		super(navigator);
		
		setPosition(partX, partY);
		setBarOrigin(0.5f, 0.475f);
		this.barLength = barLength;
		direction = -1;
	}

}
