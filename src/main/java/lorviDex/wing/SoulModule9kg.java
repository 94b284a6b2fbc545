/*
 * Builds four KnobWithIndex sliders, three SoulButtonPanel2 buttons and a ThresholdGroup of five
 * LED captions on top of a caption. The LEDs are registered with the selector through addEntry and
 * not added to this container. createTarget lines them up in a LinearLayout2, makes that the
 * selector's mainMeter, and then places every widget in a padded DecorationLayout. showOff applies
 * a freshly built tree to the current bounds.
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

public final class SoulModule9kg extends ClippedContainer {

	public final Caption soulFx;
	public final KnobWithIndex slider1, slider2, slider3, slider4;
	public final SoulButtonPanel2 button1, button2, button3;
	public final ThresholdGroup selector;
	public final Caption led1, led2, led3, led4, led5;

	public SoulModule9kg(ActivityNavigator context) {
		super(context);
		soulFx = new Caption(context, "wing_fx_soul_9kg");
		soulFx.maxWidth = 900f * uiScale;
		addChild(soulFx);

		// All four sliders are built with 1.
		slider1 = new KnobWithIndex(context, 1);
		addChild(slider1);

		slider2 = new KnobWithIndex(context, 1);
		addChild(slider2);

		slider3 = new KnobWithIndex(context, 1);
		addChild(slider3);

		slider4 = new KnobWithIndex(context, 1);
		addChild(slider4);

		// All three buttons pass the same second value and differ only in their label text.
		button1 = new SoulButtonPanel2(context, -4.28676e37f, "ON");
		addChild(button1);

		button2 = new SoulButtonPanel2(context, -4.28676e37f, "2:1");
		addChild(button2);

		button3 = new SoulButtonPanel2(context, -4.28676e37f, "FAST");
		addChild(button3);

		// useLessOrEqual is called before the first entry is added.
		selector = new ThresholdGroup(context);
		selector.useLessOrEqual();
		addChild(selector);

		// LEDs are added in order, so entry order is the threshold order; the first two use one
		// colour and the last three another.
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
		layout.content = soulFx;

		// The sliders alternate second values 0.36 and 0.08, and their first values step by about
		// 0.18.
		layout.addDecoration(slider1, 0.272f, 0.36f, 0.10f, 0.50f);
		layout.addDecoration(slider2, 0.455f, 0.08f, 0.10f, 0.50f);
		layout.addDecoration(slider3, 0.635f, 0.36f, 0.10f, 0.50f);
		layout.addDecoration(slider4, 0.818f, 0.08f, 0.10f, 0.50f);

		// buttonX is used only for button1, which sits at 0.205 while the other two share 0.629.
		float buttonX = 0.118f;
		layout.addDecoration(button1, buttonX, 0.205f, 0.08f, 0.15f);
		layout.addDecoration(button2, 0.477f, 0.629f, 0.080f, 0.150f);
		layout.addDecoration(button3, 0.84f, 0.629f, 0.080f, 0.150f);

		// The LEDs are added in their addEntry order, so the meter order matches the threshold
		// order; each call replaces the previous mainMeter.
		LinearLayout2 layout2 = new LinearLayout2(2, uiScale * 0f);
		layout2.addChild(led1);
		layout2.addChild(led2);
		layout2.addChild(led3);
		layout2.addChild(led4);
		layout2.addChild(led5);
		layout2.asLayout();
		selector.mainMeter = layout2;
		// The selector is a narrow column, 0.015 against 0.464 for its last two values.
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
