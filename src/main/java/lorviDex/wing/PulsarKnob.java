/*
 * A BarWidget whose constructor passes fontSize and max to setPosition and min to barColor, then
 * fixes the origin, bar length, scale and direction.
 */
package lorviDex.wing;

import lorviDex.ui.knob.BarWidget;
import lorviDex.editor.ActivityNavigator;

public final class PulsarKnob extends BarWidget {

	public PulsarKnob(ActivityNavigator context, float fontSize, float min, float max) {
		super(context);
		setPosition(fontSize, max);
		barColor = min;
		setBarOrigin(0.5f, 0.5f);
		barLength = 0.44f;
		setScale(-1.3344406e38f);

		direction = -1;
	}
}
