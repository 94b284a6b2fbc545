/*
 * Builds a caption with eight PulsarDial, six PulsarKnobSmall and two PulsarSwitch children.
 * createTarget places them by fractional values in a DecorationLayout inside a horizontally padded
 * PaddingLayout, and showOff applies a freshly built tree to the current bounds. Each PulsarSwitch
 * arranges its own image and LED in its own showOff, so this class only positions the switches as
 * whole widgets.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class PulsarModule extends ClippedContainer {

	public final Caption pulsarFx;
	public final PulsarDial dial1, dial2, dial3, dial4, dial5, dial6, dial7, dial8;
	public final PulsarKnobSmall pulsarKnob1, pulsarKnob2, pulsarKnob3, pulsarKnob4, pulsarKnob5;
	public final PulsarKnobSmall pulsarKnob6;
	public final PulsarSwitch switchLeft, switchRight;

	public PulsarModule(ActivityNavigator context) {
		super(context);

		pulsarFx = new Caption(context, "wing_fx_pulsar");
		pulsarFx.maxWidth = 900f * uiScale;
		addChild(pulsarFx);

		dial1 = new PulsarDial(context);
		addChild(dial1);

		dial2 = new PulsarDial(context);
		addChild(dial2);

		dial3 = new PulsarDial(context);
		addChild(dial3);

		dial4 = new PulsarDial(context);
		addChild(dial4);

		dial5 = new PulsarDial(context);
		addChild(dial5);

		dial6 = new PulsarDial(context);
		addChild(dial6);

		dial7 = new PulsarDial(context);
		addChild(dial7);

		dial8 = new PulsarDial(context);
		addChild(dial8);

		// These are the base pair for setPosition. pulsarKnob4 gets (310, 100) from +20 and -30,
		// pulsarKnob5 gets (270, 180) from -20 and +50, and pulsarKnob2 uses 235 and 250 directly.
		float knobLeft = 290;
		float knobRight = 130;

		pulsarKnob1 = new PulsarKnobSmall(context, knobLeft, knobRight);
		addChild(pulsarKnob1);

		pulsarKnob2 = new PulsarKnobSmall(context, 235, 250);
		addChild(pulsarKnob2);

		pulsarKnob3 = new PulsarKnobSmall(context, knobLeft, knobRight);
		addChild(pulsarKnob3);

		pulsarKnob4 = new PulsarKnobSmall(context, knobLeft + 20, knobRight - 30);
		addChild(pulsarKnob4);

		pulsarKnob5 = new PulsarKnobSmall(context, knobLeft - 20, knobRight + 50);
		addChild(pulsarKnob5);

		pulsarKnob6 = new PulsarKnobSmall(context, knobLeft, knobRight);
		addChild(pulsarKnob6);

		switchLeft = new PulsarSwitch(context);
		addChild(switchLeft);

		switchRight = new PulsarSwitch(context);
		addChild(switchRight);
	}

	@Override
	public ScrollableView createTarget() {
		PaddingLayout padding = new PaddingLayout();
		padding.setHorizontalPadding(uiScale * 10f);

		DecorationLayout layout = new DecorationLayout();
		layout.content = pulsarFx;

		// y0 and y1 are the second values shared by the two rows; every dial and small knob uses
		// 0.092 and 0.35 as its last two values.
		float y0 = 0.56f;
		layout.addDecoration(dial1, 0.145f, y0, 0.092f, 0.35f);
		layout.addDecoration(dial2, 0.247f, y0, 0.092f, 0.35f);
		layout.addDecoration(dial3, 0.349f, y0, 0.092f, 0.35f);

		// dial4 and dial5 step by 0.152, wider than the 0.102 step among dial1 to dial3.
		layout.addDecoration(dial4, 0.582f, y0, 0.092f, 0.35f);
		layout.addDecoration(dial5, 0.734f, y0, 0.092f, 0.35f);

		float y1 = 0.14f;
		layout.addDecoration(dial6, 0.48f, y1, 0.092f, 0.35f);
		layout.addDecoration(dial7, 0.685f, y1, 0.092f, 0.35f);
		layout.addDecoration(dial8, 0.888f, y1, 0.092f, 0.35f);

		// Small knobs 1 to 3 sit at y1 with first values matching dial1 to dial3 at y0 (0.145,
		// 0.248, 0.349 against 0.145, 0.247, 0.349); pulsarKnob6 is the only small knob placed at
		// y0.
		layout.addDecoration(pulsarKnob1, 0.145f, y1, 0.092f, 0.35f);
		layout.addDecoration(pulsarKnob2, 0.248f, y1, 0.092f, 0.35f);
		layout.addDecoration(pulsarKnob3, 0.349f, y1, 0.092f, 0.35f);
		layout.addDecoration(pulsarKnob4, 0.585f, y1, 0.092f, 0.35f);
		layout.addDecoration(pulsarKnob5, 0.787f, y1, 0.092f, 0.35f);
		layout.addDecoration(pulsarKnob6, 0.89f, y0, 0.092f, 0.35f);

		// The switches use second value 0.62 and a smaller last value of 0.2.
		layout.addDecoration(switchLeft, 0.48f, 0.62f, 0.092f, 0.2f);
		layout.addDecoration(switchRight, 0.044f, 0.62f, 0.092f, 0.2f);

		layout.asLayout();
		padding.child = layout;
		padding.asLayout();
		return padding;
	}

	@Override
	public void showOff() {
		ScrollableView target = createTarget();
		target.onBounds(x, y, width, height);
	}
}
