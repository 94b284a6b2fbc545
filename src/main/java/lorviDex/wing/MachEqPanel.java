/*
 * Builds a panel of seven PulsarKnob bars and two ChoiceGroup switches on top of a background
 * caption. The constructor creates each widget and adds it as a child. createTarget places the
 * widgets by fractional values in a DecorationLayout whose content is the caption, wraps that in a
 * horizontally padded PaddingLayout and returns it. showOff builds that tree anew on each call and
 * hands it this container's current x, y, width and height. Each switch's on-state child is a
 * wrapper around an LED caption, and the wrapper's layout is assigned inside createTarget.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.widget.ClippedContainer;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class MachEqPanel extends ClippedContainer {

	public final Caption machEqFx;
	public final PulsarKnob bandKnob1, bandKnob2, bandKnob3, bandKnob4, bandKnob5;
	public final PulsarKnob bandKnob6, bandKnob7;

	public final ChoiceGroup leftSwitch, rightSwitch;
	public final DelegatingWidget leftSwitchGroup, rightSwitchGroup;
	public final Caption leftSwitchLed, rightSwitchLed;

	public MachEqPanel(ActivityNavigator context) {
		super(context);
		machEqFx = new Caption(context, "wing_fx_mach_eq");
		machEqFx.maxWidth = 900f * uiScale;
		addChild(machEqFx);

		// Five of the seven knobs use these two values; bandKnob4 passes 178 and 150 in their
		// place, and bandKnob7 passes a different value as min.
		float fontSize = 120f;
		float range = 300f;

		bandKnob1 = new PulsarKnob(context, fontSize, -1.7014117e38f, range);
		addChild(bandKnob1);

		bandKnob2 = new PulsarKnob(context, fontSize, -1.7014117e38f, range);
		addChild(bandKnob2);

		bandKnob3 = new PulsarKnob(context, fontSize, -1.7014117e38f, range);
		addChild(bandKnob3);

		bandKnob4 = new PulsarKnob(context, 178f, -1.7014117e38f, 150f);
		addChild(bandKnob4);

		bandKnob5 = new PulsarKnob(context, fontSize, -1.7014117e38f, range);
		addChild(bandKnob5);

		bandKnob6 = new PulsarKnob(context, fontSize, -1.7014117e38f, range);
		addChild(bandKnob6);

		bandKnob7 = new PulsarKnob(context, fontSize, -4.2535296e37f, range);
		addChild(bandKnob7);

		leftSwitch = new ChoiceGroup(context);
		addChild(leftSwitch);

		// This wrapper becomes the switch's on-state child; its content stays unset until
		// createTarget assigns leftLayout to it.
		leftSwitchGroup = new DelegatingWidget(context);
		leftSwitch.setOnChild(leftSwitchGroup);

		leftSwitchLed = new Caption(context, "led_base");
		leftSwitchLed.setFontSize(-4.2866305e37f);
		leftSwitchGroup.addChild(leftSwitchLed);

		rightSwitch = new ChoiceGroup(context);
		addChild(rightSwitch);

		rightSwitchGroup = new DelegatingWidget(context);
		rightSwitch.setOnChild(rightSwitchGroup);

		rightSwitchLed = new Caption(context, "led_base");
		rightSwitchLed.setFontSize(-4.2866305e37f);
		rightSwitchGroup.addChild(rightSwitchLed);
	}

	@Override
	public ScrollableView createTarget() {

		PaddingLayout padding = new PaddingLayout();
		padding.setHorizontalPadding(uiScale * 10f);

		DecorationLayout layout = new DecorationLayout();
		layout.content = machEqFx;
		// bandKnob1 to bandKnob4 share the last three values (0.08, 0.105, 0.45) and differ only
		// in the first, which steps by about 0.23 (0.102, 0.335, 0.566, 0.8), so they form one
		// row.
		layout.addDecoration(bandKnob1, 0.102f, 0.08f, 0.105f, 0.45f);
		layout.addDecoration(bandKnob2, 0.335f, 0.08f, 0.105f, 0.45f);
		layout.addDecoration(bandKnob3, 0.566f, 0.08f, 0.105f, 0.45f);

		layout.addDecoration(bandKnob4, 0.8f, 0.08f, 0.105f, 0.45f);

		// The second row at 0.46 has first values roughly midway between neighbouring upper knobs;
		// for example 0.218 falls between 0.102 and 0.335.
		layout.addDecoration(bandKnob5, 0.218f, 0.46f, 0.105f, 0.45f);
		layout.addDecoration(bandKnob6, 0.45f, 0.46f, 0.105f, 0.45f);
		layout.addDecoration(bandKnob7, 0.685f, 0.46f, 0.105f, 0.45f);

		DecorationLayout leftLayout = new DecorationLayout();
		// The LED's first value is 0.8 inside the left wrapper and 0 inside the right one, so the
		// two switches mirror each other; each inner layout has asLayout called before it is
		// assigned as the wrapper's child.
		leftLayout.addDecoration(leftSwitchLed, 0.8f, 0.25f, 0.2f, 0.5f);
		leftLayout.asLayout();
		leftSwitchGroup.child = leftLayout;
		layout.addDecoration(leftSwitch, 0.0445f, 0.635f, 0.105f, 0.20f);

		DecorationLayout rightLayout = new DecorationLayout();
		rightLayout.addDecoration(rightSwitchLed, 0f, 0.25f, 0.2f, 0.5f);
		rightLayout.asLayout();
		rightSwitchGroup.child = rightLayout;
		layout.addDecoration(rightSwitch, 0.855f, 0.635f, 0.105f, 0.20f);

		// The inner layout runs asLayout before it becomes the padding's child, and the padding
		// runs asLayout last; every module here follows that order.
		layout.asLayout();
		padding.child = layout;
		padding.asLayout();
		return padding;
	}

	@Override
	public void showOff() {
		// The tree is rebuilt and not stored, so any change in createTarget takes effect on the
		// next showOff.
		ScrollableView target = createTarget();
		target.onBounds(x, y, width, height);
	}
}
