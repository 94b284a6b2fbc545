/*
 * A TextPanel on "wing_pulsar_knob" whose two float arguments go straight to setPosition, with the
 * bar origin and length fixed.
 */
package lorviDex.wing;

import lorviDex.ui.knob.TextPanel;
import lorviDex.editor.ActivityNavigator;

public final class PulsarKnobSmall extends TextPanel {

	public PulsarKnobSmall(ActivityNavigator context, float barColor, float barSecond) {
		super(context, "wing_pulsar_knob");

		setPosition(barColor, barSecond);
		setBarOrigin(0.5f, 0.4f);
		barLength = 0.80f;
	}
}
