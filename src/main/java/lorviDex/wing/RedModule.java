/*
 * Arranges five RedKnob, two RedSwitch and a Knob curve display on top of a caption. The
 * constructor builds each widget and gives the Knob a zoom of 1.6 and a CurveTable made from two
 * one-segment arrays. createTarget positions everything in a DecorationLayout inside a
 * horizontally padded PaddingLayout, and showOff applies a fresh tree to the current bounds.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.chart.Knob;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class RedModule extends ClippedContainer {

	public final Caption redFx;
	public final RedKnob redKnob1, redKnob2, redKnob3, redKnob4, redKnob5;
	public final RedSwitch redSwitch1, redSwitch2;
	public final Knob curveDisplay;

	public RedModule(ActivityNavigator context) {
		super(context);
		redFx = new Caption(context, "wing_fx_red_c");
		redFx.maxWidth = 900f * uiScale;
		addChild(redFx);

		redKnob1 = new RedKnob(context);
		addChild(redKnob1);

		redKnob2 = new RedKnob(context);
		addChild(redKnob2);

		redKnob3 = new RedKnob(context);
		addChild(redKnob3);

		redKnob4 = new RedKnob(context);
		addChild(redKnob4);

		redKnob5 = new RedKnob(context);
		addChild(redKnob5);

		redSwitch1 = new RedSwitch(context);
		addChild(redSwitch1);

		redSwitch2 = new RedSwitch(context);
		addChild(redSwitch2);

		curveDisplay = new Knob(context);
		// resetOrigin runs before zoom and curve are set.
		curveDisplay.resetOrigin();
		curveDisplay.zoom = 1.6f;
		// The CurveTable gets two arrays holding one Segment each: (-20, 10, 1) and (219, 320, 1).
		curveDisplay.curve = new Knob.CurveTable(
				new PiecewiseConverter.Segment[] { new PiecewiseConverter.Segment(-20f, 10f, 1f) },
				new PiecewiseConverter.Segment[] { new PiecewiseConverter.Segment(219f, 320f, 1f) }
		);
		addChild(curveDisplay);
	}

	@Override
	public ScrollableView createTarget() {
		PaddingLayout padding = new PaddingLayout();
		padding.setHorizontalPadding(uiScale * 10f);

		DecorationLayout layout = new DecorationLayout();
		layout.content = redFx;

		// The knobs form two rows, two at 0.12 and three at 0.54; the upper pair lines up with the
		// right two of the lower three (0.276 against 0.277, and 0.466).
		layout.addDecoration(redKnob1, 0.276f, 0.12f, 0.105f, 0.34f);
		layout.addDecoration(redKnob2, 0.466f, 0.12f, 0.105f, 0.34f);
		layout.addDecoration(redKnob3, 0.087f, 0.54f, 0.105f, 0.34f);
		layout.addDecoration(redKnob4, 0.277f, 0.54f, 0.105f, 0.34f);
		layout.addDecoration(redKnob5, 0.466f, 0.54f, 0.105f, 0.34f);

		// The switches share second value 0.71, and curveDisplay's first value of 0.661 lies
		// between theirs (0.594 and 0.862).
		layout.addDecoration(redSwitch1, 0.594f, 0.71f, 0.06f, 0.2f);
		layout.addDecoration(redSwitch2, 0.862f, 0.71f, 0.06f, 0.2f);

		layout.addDecoration(curveDisplay, 0.661f, 0.20f, 0.20f, 0.40f);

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
