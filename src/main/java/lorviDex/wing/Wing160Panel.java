/*
 * Lays out a clipped panel whose background content is a wide caption, with two LED captions,
 * three WingSlot bars and a Knob placed over it. createTarget builds a fresh PaddingLayout around
 * a DecorationLayout on each call. showOff applies that tree to the panel's current bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.chart.Knob;
import lorviDex.converter.PiecewiseConverter.Segment;
import lorviDex.mq.ScrollableView;

public final class Wing160Panel extends ClippedContainer {

	public final Caption wingFx;
	public final Caption ledLeft;
	public final Caption ledRight;
	public final WingSlot slotLeft;
	public final WingSlot slotCenter;
	public final WingSlot slotRight;
	public final Knob scaleMeter;

	public Wing160Panel(ActivityNavigator navigator) {
		super(navigator);
		wingFx = new Caption(navigator, "wing_fx_bdx160");
		// Caps the background caption at 900 density-scaled units, for example 1800 at density 2.
		wingFx.maxWidth = Layout.density * 900.0F;
		addChild(wingFx);
		ledLeft = new Caption(navigator, "led_base");
		ledLeft.setFontSize(-4.253659E37F);
		addChild(ledLeft);
		ledRight = new Caption(navigator, "led_base");
		ledRight.setFontSize(-4.253659E37F);
		addChild(ledRight);
		// slotLeft gets its own position, 153 by 228. slotRight keeps slotCenter's position but
		// gets a longer bar, 0.50 against 0.38.
		slotLeft = new WingSlot(navigator, 0.38f, 153, 228);
		addChild(slotLeft);
		slotCenter = new WingSlot(navigator, 0.38f, 119, 297);
		addChild(slotCenter);
		slotRight = new WingSlot(navigator, 0.50f, 119, 297);
		addChild(slotRight);
		scaleMeter = new Knob(navigator);
		scaleMeter.resetOrigin();
		scaleMeter.scale = -0.11f;
		scaleMeter.zoom = 1.5f;
		// One input segment, -20 to 10, is paired with one output segment, 219 to 321. Wing76Panel
		// splits the same kind of table into five pairs.
		scaleMeter.curve = new Knob.CurveTable(new Segment[] {
				new Segment(-20, 10, 1f) }, new Segment[] {
				new Segment(219, 321, 1f) });
		addChild(scaleMeter);
	}

	@Override
	public final void showOff() {
		// A new layout tree is built on each call rather than cached.
		createTarget().onBounds(x, y, width, height);
	}

	@Override
	public final ScrollableView createTarget() {
		PaddingLayout inner = new PaddingLayout();
		inner.setHorizontalPadding(10 * Layout.density);
		DecorationLayout decoration = new DecorationLayout();
		decoration.content = wingFx;
		decoration.addDecoration(ledLeft, 0.110f, 0.258f, 0.03f, 0.06f);
		decoration.addDecoration(ledRight, 0.170f, 0.258f, 0.03f, 0.06f);
		decoration.addDecoration(slotLeft, 0.087f, 0.30f, 0.138f, 0.43f);
		decoration.addDecoration(slotCenter, 0.450f, 0.30f, 0.138f, 0.43f);
		decoration.addDecoration(slotRight, 0.269f, 0.28f, 0.138f, 0.46f);
		decoration.addDecoration(scaleMeter, 0.677f, 0.250f, 0.2f, 0.42f);
		decoration.asLayout();
		inner.child = decoration;
		inner.asLayout();
		return inner;
	}

}
