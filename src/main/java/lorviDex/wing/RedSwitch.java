package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.layout3.DecorationLayout;
import lorviDex.editor.ActivityNavigator;

/**
 * A ChoiceGroup whose on child is a wrapper holding one LED caption; the constructor sets no off
 * child. showOff places the LED in a DecorationLayout, assigns it to the wrapper, and then calls
 * the superclass showOff so the wrapper has content first.
 */
public final class RedSwitch extends ChoiceGroup {

	public final DelegatingWidget switchGroup;
	public final Caption switchLed;

	public RedSwitch(ActivityNavigator context) {
		super(context);
		switchGroup = new DelegatingWidget(context);
		setOnChild(switchGroup);

		switchLed = new Caption(context, "led_base");
		switchLed.setFontSize(-4.253659e37f);
		switchGroup.addChild(switchLed);
	}

	@Override
	public void showOff() {
		DecorationLayout layout = new DecorationLayout();
		layout.addDecoration(switchLed, 0.28f, 0.3f, 0.4f, 0.4f);
		layout.asLayout();
		switchGroup.child = layout;

		super.showOff();
	}
}
