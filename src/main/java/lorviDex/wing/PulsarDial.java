/*
 * Fixes a BarWidget's position values, bar colour, origin, inset, bar length 0.68 and direction -1
 * in the constructor, so every instance starts out alike.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class PulsarDial extends BarWidget {

	public PulsarDial(ActivityNavigator context) {
		super(context);

		setPosition(145f, 250f);
		barColor = -1.7014117e38f;
		setBarOrigin(0.5f, 0.42f);
		setInset(0.8f);
		barLength = 0.68f;

		direction = -1;
	}
}
