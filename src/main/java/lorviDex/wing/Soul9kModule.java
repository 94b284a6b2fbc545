/*
 * Builds three SoulButtonPanel2 buttons, three KnobWithIndex sliders and a ThresholdGroup of five
 * LED captions on top of a caption. The LEDs join the selector through addEntry rather than being
 * added to this container. createTarget lines them up in a LinearLayout2, sets that as the
 * selector's mainMeter, and then places the selector with the other widgets in a padded
 * DecorationLayout. showOff applies a freshly built tree to the current bounds.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.chart.ThresholdGroup;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class Soul9kModule extends ClippedContainer {

	public final Caption soul9kFx;
	public final SoulButtonPanel2 button1, button2, button3;
	public final KnobWithIndex slider1, slider2, slider3;
	public final ThresholdGroup selector;
	public final Caption led1, led2, led3, led4, led5;

	public Soul9kModule(ActivityNavigator context) {
		super(context);
		soul9kFx = new Caption(context, "wing_fx_soul_9k");
		soul9kFx.maxWidth = 900f * uiScale;
		addChild(soul9kFx);

		// button1 and button2 pass the same second value, and button3 passes a different one.
		button1 = new SoulButtonPanel2(context, -4.28676e37f, "IN");
		addChild(button1);

		button2 = new SoulButtonPanel2(context, -4.28676e37f, "FAST");
		addChild(button2);

		button3 = new SoulButtonPanel2(context, -4.253659e37f, "PEAK");
		addChild(button3);

		slider1 = new KnobWithIndex(context, 1);
		addChild(slider1);

		slider2 = new KnobWithIndex(context, 1);
		addChild(slider2);

		slider3 = new KnobWithIndex(context, 1);
		addChild(slider3);

		// useLessOrEqual is called before any entry is added.
		selector = new ThresholdGroup(context);
		selector.useLessOrEqual();
		addChild(selector);

		// Entry order sets the threshold order; the first two LEDs use one colour and the last
		// three another.
		led1 = new Caption(context, "led_base");
		led1.setFontSize(-1.1921291e-07f);
		selector.addEntry(led1);

		led2 = new Caption(context, "led_base");
		led2.setFontSize(-1.1921291e-07f);
		selector.addEntry(led2);

		led3 = new Caption(context, "led_base");
		led3.setFontSize(-4.28676e37f);
		selector.addEntry(led3);

		led4 = new Caption(context, "led_base");
		led4.setFontSize(-4.28676e37f);
		selector.addEntry(led4);

		led5 = new Caption(context, "led_base");
		led5.setFontSize(-4.28676e37f);
		selector.addEntry(led5);
	}

	@Override
	public ScrollableView createTarget() {
		PaddingLayout padding = new PaddingLayout();
		padding.setHorizontalPadding(uiScale * 10f);

		DecorationLayout layout = new DecorationLayout();
		layout.content = soul9kFx;

		// button1 and button3 share second value 0.207 while button2 sits at 0.631; the sliders
		// alternate 0.36, 0.08, 0.36.
		layout.addDecoration(button1, 0.15050f, 0.207f, 0.080f, 0.150f);
		layout.addDecoration(button2, 0.58700f, 0.631f, 0.080f, 0.150f);
		layout.addDecoration(button3, 0.80550f, 0.207f, 0.080f, 0.150f);

		layout.addDecoration(slider1, 0.345f, 0.36f, 0.10f, 0.50f);
		layout.addDecoration(slider2, 0.563f, 0.08f, 0.10f, 0.50f);
		layout.addDecoration(slider3, 0.780f, 0.36f, 0.10f, 0.50f);

		// The second argument is 0 for any finite uiScale. The LEDs go in here in the same order
		// as their addEntry calls, so the meter's order matches the entry order, and each call
		// replaces the previous mainMeter.
		LinearLayout2 layout2 = new LinearLayout2(2, uiScale * 0f);
		layout2.addChild(led1);
		layout2.addChild(led2);
		layout2.addChild(led3);
		layout2.addChild(led4);
		layout2.addChild(led5);
		layout2.asLayout();
		selector.mainMeter = layout2;
		// The selector is a narrow column, with 0.015 against 0.464 for its last two values.
		layout.addDecoration(selector, 0.17f, 0.408f, 0.015f, 0.464f);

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
