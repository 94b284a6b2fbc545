/*
 * A two-state ChoiceGroup whose off and on children are wrappers, each holding a switch-image
 * caption and an LED caption. The constructor builds both wrappers and their captions. showOff
 * builds a DecorationLayout for each wrapper, assigns it as that wrapper's child, and only then
 * calls the superclass showOff, so both wrappers have content when the group lays them out.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;

public final class PulsarSwitch extends ChoiceGroup {

	public final DelegatingWidget groupOff, groupOn;
	public final Caption switchOff, ledOff;
	public final Caption switchOn, ledOn;

	public PulsarSwitch(ActivityNavigator context) {
		super(context);

		groupOff = new DelegatingWidget(context);
		setOffChild(groupOff);

		switchOff = new Caption(context, "wing_la_sw_off");
		groupOff.addChild(switchOff);

		ledOff = new Caption(context, "led_base");
		// The off and on LEDs get different colours, the only thing that tells the two
		// states apart besides the image.
		ledOff.setFontSize(0.0078125f);
		groupOff.addChild(ledOff);

		groupOn = new DelegatingWidget(context);
		setOnChild(groupOn);

		switchOn = new Caption(context, "wing_la_sw_on");
		groupOn.addChild(switchOn);

		ledOn = new Caption(context, "led_base");
		ledOn.setFontSize(-131075.98f);
		groupOn.addChild(ledOn);
	}

	@Override
	public void showOff() {
		DecorationLayout offLayout = new DecorationLayout();
		// Both states use identical placements, the image at 0.57 and the LED at 0.02, so
		// switching state swaps the images and the LED value without moving anything.
		offLayout.addDecoration(switchOff, 0.57f, 0.05f, 0.35f, 1f);
		offLayout.addDecoration(ledOff, 0.02f, 0f, 0.35f, 1f);
		offLayout.asLayout();
		groupOff.child = offLayout;

		DecorationLayout onLayout = new DecorationLayout();
		onLayout.addDecoration(switchOn, 0.57f, 0.05f, 0.35f, 1f);
		onLayout.addDecoration(ledOn, 0.02f, 0f, 0.35f, 1f);
		onLayout.asLayout();
		groupOn.child = onLayout;

		super.showOff();
	}
}
