/*
 * Places eleven KnobWithIndex sliders, all built with -1, and three LedStrip labels on top of a
 * caption. The constructor creates and adds every widget. createTarget assigns fractional
 * positions in a DecorationLayout inside a horizontally padded PaddingLayout, and showOff applies
 * a fresh tree to the current bounds.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class SoulEqModule extends ClippedContainer {

	public final Caption soulEqFx;
	public final KnobWithIndex slider1, slider2, slider3, slider4, slider5, slider6;
	public final KnobWithIndex slider7, slider8, slider9, slider10, slider11;
	public final LedStrip label1, label2, label3;

	public SoulEqModule(ActivityNavigator context) {
		super(context);
		soulEqFx = new Caption(context, "wing_fx_soul_eq");
		soulEqFx.maxWidth = 900f * uiScale;
		addChild(soulEqFx);

		slider1 = new KnobWithIndex(context, -1);
		addChild(slider1);

		slider2 = new KnobWithIndex(context, -1);
		addChild(slider2);

		slider3 = new KnobWithIndex(context, -1);
		addChild(slider3);

		slider4 = new KnobWithIndex(context, -1);
		addChild(slider4);

		slider5 = new KnobWithIndex(context, -1);
		addChild(slider5);

		slider6 = new KnobWithIndex(context, -1);
		addChild(slider6);

		slider7 = new KnobWithIndex(context, -1);
		addChild(slider7);

		slider8 = new KnobWithIndex(context, -1);
		addChild(slider8);

		slider9 = new KnobWithIndex(context, -1);
		addChild(slider9);

		slider10 = new KnobWithIndex(context, -1);
		addChild(slider10);

		slider11 = new KnobWithIndex(context, -1);
		addChild(slider11);

		label1 = new LedStrip(context, "f/3");
		addChild(label1);

		label2 = new LedStrip(context, "fx3");
		addChild(label2);

		// The text holds a newline between "EQ" and "IN".
		label3 = new LedStrip(context, "EQ\nIN");
		addChild(label3);
	}

	@Override
	public ScrollableView createTarget() {
		PaddingLayout padding = new PaddingLayout();
		padding.setHorizontalPadding(uiScale * 10f);

		DecorationLayout layout = new DecorationLayout();
		layout.content = soulEqFx;

		// The upper row of five sits at 0.07; the first three step about 0.145 (0.025, 0.171,
		// 0.316), then comes a gap up to 0.592 where label1 and label2 sit (0.435, 0.521).
		layout.addDecoration(slider1, 0.025f, 0.07f, 0.10f, 0.40f);
		layout.addDecoration(slider2, 0.171f, 0.07f, 0.10f, 0.40f);
		layout.addDecoration(slider3, 0.316f, 0.07f, 0.10f, 0.40f);

		layout.addDecoration(slider4, 0.592f, 0.07f, 0.10f, 0.40f);
		layout.addDecoration(slider5, 0.738f, 0.07f, 0.10f, 0.40f);

		// The lower row of six sits at 0.49, with first values stepping between about 0.13 and
		// 0.146.
		layout.addDecoration(slider6, 0.105f, 0.49f, 0.10f, 0.40f);
		layout.addDecoration(slider7, 0.250f, 0.49f, 0.10f, 0.40f);
		layout.addDecoration(slider8, 0.382f, 0.49f, 0.10f, 0.40f);

		layout.addDecoration(slider9, 0.526f, 0.49f, 0.10f, 0.40f);
		layout.addDecoration(slider10, 0.657f, 0.49f, 0.10f, 0.40f);
		layout.addDecoration(slider11, 0.804f, 0.49f, 0.10f, 0.40f);

		// The labels share 0.18 and the size values 0.05 and 0.22; label3 sits at 0.878, beyond
		// slider5's 0.738.
		layout.addDecoration(label1, 0.435f, 0.18f, 0.05f, 0.22f);
		layout.addDecoration(label2, 0.521f, 0.18f, 0.05f, 0.22f);
		layout.addDecoration(label3, 0.878f, 0.18f, 0.05f, 0.22f);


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
