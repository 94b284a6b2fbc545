/*
 * Lays out a clipped panel over a background caption with two LedButtonPanelB switches, two
 * WingSlotLong bars given different barColor values, and one ThresholdGroup row of ten LED
 * captions. The constructor creates the widgets and registers the row LEDs through addEntry.
 * createTarget places everything by fractional rectangles and lays out the row in a SpreadLayout
 * that becomes the group's mainMeter. showOff applies a freshly built tree to the current bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.chart.ThresholdGroup;
import lorviDex.mq.ScrollableView;

public final class Wing902Panel extends ClippedContainer {

	public final Caption wingFx;
	public final LedButtonPanelB slotLeft;
	public final LedButtonPanelB slotRight;
	public final WingSlotLong slotTopA;
	public final WingSlotLong slotTopB;
	public final ThresholdGroup groupC;
	public final Caption ledC1;
	public final Caption ledC2;
	public final Caption ledC3;
	public final Caption ledC4;
	public final Caption ledC5;
	public final Caption ledC6;
	public final Caption ledC7;
	public final Caption ledC8;
	public final Caption ledC9;
	public final Caption ledC10;

	public Wing902Panel(ActivityNavigator navigator) {
		super(navigator);
		wingFx = new Caption(navigator, "wing_fx_bdx902");
		wingFx.maxWidth = Layout.density * 900.0F;
		addChild(wingFx);
		slotLeft = new LedButtonPanelB(navigator);
		addChild(slotLeft);
		slotRight = new LedButtonPanelB(navigator);
		addChild(slotRight);
		slotTopA = new WingSlotLong(navigator, -4.2535296E37F);
		addChild(slotTopA);
		// slotTopB gets the same barColor constant that WingSlotShort sets for itself.
		slotTopB = new WingSlotLong(navigator, -1.6013287E38F);
		addChild(slotTopB);
		groupC = new ThresholdGroup(navigator);
		// Uses less-or-equal comparison, as Wing560Panel's groupB does.
		groupC.useLessOrEqual();
		addChild(groupC);
		// All ten LEDs share one setFontSize value and enter the group in ledC1 to ledC10 order.
		ledC1 = new Caption(navigator, "led_base");
		ledC1.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC1);
		ledC2 = new Caption(navigator, "led_base");
		ledC2.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC2);
		ledC3 = new Caption(navigator, "led_base");
		ledC3.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC3);
		ledC4 = new Caption(navigator, "led_base");
		ledC4.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC4);
		ledC5 = new Caption(navigator, "led_base");
		ledC5.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC5);
		ledC6 = new Caption(navigator, "led_base");
		ledC6.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC6);
		ledC7 = new Caption(navigator, "led_base");
		ledC7.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC7);
		ledC8 = new Caption(navigator, "led_base");
		ledC8.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC8);
		ledC9 = new Caption(navigator, "led_base");
		ledC9.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC9);
		ledC10 = new Caption(navigator, "led_base");
		ledC10.setFontSize(-4.253659E37F);
		groupC.addEntry(ledC10);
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
		// Both switches share y 0.462 and size and sit 0.248 apart along x. The two bars to their
		// right sit 0.268 apart.
		decoration.addDecoration(slotLeft, 0.094f, 0.462f, 0.062f, 0.300f);
		decoration.addDecoration(slotRight, 0.342f, 0.462f, 0.062f, 0.300f);
		decoration.addDecoration(slotTopA, 0.497f, 0.462f, 0.142f, 0.550f);
		decoration.addDecoration(slotTopB, 0.765f, 0.462f, 0.142f, 0.550f);

		// Same SpreadLayout setup as Wing560Panel's rows. The addChild order follows the
		// constructor's addEntry order.
		SpreadLayout innerC = new SpreadLayout(2,
				0 * Layout.density);
		innerC.crossAlign = 1;
		innerC.addChild(ledC1);
		innerC.addChild(ledC2);
		innerC.addChild(ledC3);
		innerC.addChild(ledC4);
		innerC.addChild(ledC5);
		innerC.addChild(ledC6);
		innerC.addChild(ledC7);
		innerC.addChild(ledC8);
		innerC.addChild(ledC9);
		innerC.addChild(ledC10);
		innerC.asLayout();
		groupC.mainMeter = innerC;
		// Ten LEDs across 0.294 of the width gives about 0.029 per LED, the same pitch as
		// Wing560Panel's rows.
		decoration.addDecoration(groupC, 0.292f, 0.260f, 0.294f, 0.05f);
		decoration.asLayout();
		inner.child = decoration;
		inner.asLayout();
		return inner;
	}

}
