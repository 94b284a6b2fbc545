/*
 * Lays out a clipped panel over a background caption with two TallKnob widgets, a BaseKnob, a
 * MiniKnob, five ChoiceGroup LEDs and a Knob with a five-piece curve. Four of the ChoiceGroups get
 * a RingRangeControl as their off child, each given the same setColors pair. ledBottom gets no
 * child here. createTarget stacks the four ring LEDs in one column of fractional rectangles, and
 * showOff applies a fresh tree to the panel's bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.widget.ClippedContainer;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.chart.Knob;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.converter.PiecewiseConverter.Segment;
import lorviDex.mq.ScrollableView;

public final class Wing76Panel extends ClippedContainer {

	public final Caption wingFx;
	public final TallKnob hubLeft;
	public final TallKnob hubRight;
	public final BaseKnob bracketTop;
	public final MiniKnob bracketBottom;
	public final ChoiceGroup ledTop;
	public final RingRangeControl ledTopOverlay;
	public final ChoiceGroup ledUpper;
	public final RingRangeControl ledUpperOverlay;
	public final ChoiceGroup ledMiddle;
	public final RingRangeControl ledMiddleOverlay;
	public final ChoiceGroup ledLower;
	public final RingRangeControl ledLowerOverlay;
	public final ChoiceGroup ledBottom;
	public final Knob scaleMeter;

	public Wing76Panel(ActivityNavigator navigator) {
		super(navigator);
		wingFx = new Caption(navigator, "wing_fx_76la");
		wingFx.maxWidth = Layout.density * 900.0F;
		addChild(wingFx);
		hubLeft = new TallKnob(navigator);
		addChild(hubLeft);
		hubRight = new TallKnob(navigator);
		addChild(hubRight);
		// BaseKnob is given 0.64 and 1, while TallKnob and MiniKnob take only the navigator.
		bracketTop = new BaseKnob(navigator, 0.64f, 1);
		addChild(bracketTop);
		bracketBottom = new MiniKnob(navigator);
		addChild(bracketBottom);
		ledTop = new ChoiceGroup(navigator);
		addChild(ledTop);
		ledTopOverlay = new RingRangeControl(navigator);
		ledTopOverlay.setColors("56,56,56", "0,0,0");
		// Each overlay is set only as the off child; no on child is set for any LED group here.
		ledTop.setOffChild(ledTopOverlay);
		ledUpper = new ChoiceGroup(navigator);
		addChild(ledUpper);
		ledUpperOverlay = new RingRangeControl(navigator);
		ledUpperOverlay.setColors("56,56,56", "0,0,0");
		ledUpper.setOffChild(ledUpperOverlay);
		ledMiddle = new ChoiceGroup(navigator);
		addChild(ledMiddle);
		ledMiddleOverlay = new RingRangeControl(navigator);
		ledMiddleOverlay.setColors("56,56,56", "0,0,0");
		ledMiddle.setOffChild(ledMiddleOverlay);
		ledLower = new ChoiceGroup(navigator);
		addChild(ledLower);
		ledLowerOverlay = new RingRangeControl(navigator);
		ledLowerOverlay.setColors("56,56,56", "0,0,0");
		ledLower.setOffChild(ledLowerOverlay);
		// ledBottom is added without an overlay, unlike the four groups above it.
		ledBottom = new ChoiceGroup(navigator);
		addChild(ledBottom);

		scaleMeter = new Knob(navigator);
		scaleMeter.resetOrigin();
		// These differ from Wing160Panel's knob settings of -0.11 and 1.5.
		scaleMeter.scale = -0.2f;
		scaleMeter.zoom = 1.45f;
		// Input breakpoints -20, -10, -7, -5, -3 and 0 pair with output breakpoints 223, 238, 255,
		// 270, 285 and 316. Each segment starts where the previous one ended; for example, the
		// third maps -7..-5 onto 255..270.
		scaleMeter.curve = new Knob.CurveTable(new Segment[] {
				new Segment(-20, -10, 1f),
				new Segment(-10, -7, 1f),
				new Segment(-7, -5, 1f),
				new Segment(-5, -3, 1f),
				new Segment(-3, 0, 1f) }, new Segment[] {
				new Segment(223, 238, 1f),
				new Segment(238, 255, 1f),
				new Segment(255, 270, 1f),
				new Segment(270, 285, 1f),
				new Segment(285, 316, 1f) });
		addChild(scaleMeter);
	}

	@Override
	public final void showOff() {
		createTarget().onBounds(x, y, width, height);
	}

	@Override
	public final ScrollableView createTarget() {
		PaddingLayout inner = new PaddingLayout();
		inner.setHorizontalPadding(10 * Layout.density);
		DecorationLayout decoration = new DecorationLayout();
		decoration.content = wingFx;
		decoration.addDecoration(hubLeft, 0.058f, 0.25f, 0.150f, 0.68f);
		decoration.addDecoration(hubRight, 0.262f, 0.25f, 0.150f, 0.68f);
		decoration.addDecoration(bracketTop, 0.475f, 0.06f, 0.1f, 0.40f);
		decoration.addDecoration(bracketBottom, 0.475f, 0.57f, 0.1f, 0.40f);
		// The four ring LEDs share x and size and step down by 0.140 in y, from 0.220 to 0.640.
		// This leaves a gap of 0.005 under each 0.135-high rectangle.
		decoration.addDecoration(ledTop, 0.648f, 0.220f, 0.019f, 0.135f);
		decoration.addDecoration(ledUpper, 0.648f, 0.360f, 0.019f, 0.135f);
		decoration.addDecoration(ledMiddle, 0.648f, 0.500f, 0.019f, 0.135f);
		decoration.addDecoration(ledLower, 0.648f, 0.640f, 0.019f, 0.135f);
		// ledBottom is wider and shifted left, 0.635 against 0.648. Its top at 0.800 sits 0.025
		// below the end of ledLower at 0.775.
		decoration.addDecoration(ledBottom, 0.635f, 0.800f, 0.050f, 0.100f);
		decoration.addDecoration(scaleMeter, 0.710f, 0.200f, 0.2f, 0.42f);
		decoration.asLayout();
		inner.child = decoration;
		inner.asLayout();
		return inner;
	}

}
