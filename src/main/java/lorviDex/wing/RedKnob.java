package lorviDex.wing;

import lorviDex.ui.knob.TextPanel;
import lorviDex.editor.ActivityNavigator;

/**
 * A TextPanel on "wing_red_knob" with position values 10 and 280, bar origin (0.5, 0.5) and bar
 * length 1.
 */
public final class RedKnob extends TextPanel {

	public RedKnob(ActivityNavigator context) {
		super(context, "wing_red_knob");

		setPosition(10f, 280f);
		setBarOrigin(0.5f, 0.5f);
		barLength = 1f;
	}
}
