/*
 * Lays out a clipped panel over a background caption: three lone LED captions, two LedButtonPanelA
 * switches, three WingSlotShort bars and two ThresholdGroup LED rows of 19 and 12 captions. The
 * constructor creates every widget. The row LEDs are registered with their group through addEntry,
 * while the other widgets are added as direct children. createTarget places each widget by a
 * fractional rectangle in a DecorationLayout and lays out each row's captions in a SpreadLayout
 * that becomes that group's mainMeter. showOff applies a freshly built tree to the current bounds.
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

public final class Wing560Panel extends ClippedContainer {

	public final Caption wingFx;
	public final Caption ledA0;
	public final Caption ledB0;
	public final Caption ledC0;
	/**
	 * Both switches use the same class and differ only in their constructor arguments: the
	 * setFontSize value and the LED's vertical fraction.
	 */
	public final LedButtonPanelA sliderLeft;
	public final LedButtonPanelA sliderRight;
	public final WingSlotShort gaugeA;
	public final WingSlotShort gaugeB;
	public final WingSlotShort gaugeC;
	/**
	 * Row of 19 LEDs, ledA1 to ledA19, held in the order of their addEntry calls.
	 */
	public final ThresholdGroup groupA;
	public final Caption ledA1;
	public final Caption ledA2;
	public final Caption ledA3;
	public final Caption ledA4;
	public final Caption ledA5;
	public final Caption ledA6;
	public final Caption ledA7;
	public final Caption ledA8;
	public final Caption ledA9;
	public final Caption ledA10;
	public final Caption ledA11;
	public final Caption ledA12;
	public final Caption ledA13;
	public final Caption ledA14;
	public final Caption ledA15;
	public final Caption ledA16;
	public final Caption ledA17;
	public final Caption ledA18;
	public final Caption ledA19;
	/**
	 * Row of 12 LEDs, ledB1 to ledB12. Unlike groupA, this group is switched to less-or-equal
	 * comparison.
	 */
	public final ThresholdGroup groupB;
	public final Caption ledB1;
	public final Caption ledB2;
	public final Caption ledB3;
	public final Caption ledB4;
	public final Caption ledB5;
	public final Caption ledB6;
	public final Caption ledB7;
	public final Caption ledB8;
	public final Caption ledB9;
	public final Caption ledB10;
	public final Caption ledB11;
	public final Caption ledB12;

	public Wing560Panel(ActivityNavigator navigator) {
		super(navigator);
		wingFx = new Caption(navigator, "wing_fx_bdx560");
		wingFx.maxWidth = Layout.density * 900.0F;
		addChild(wingFx);
		ledA0 = new Caption(navigator, "led_base");
		// The three lone LEDs each get a different setFontSize value. ledC0 shares its value with
		// sliderLeft and all of groupB's LEDs.
		ledA0.setFontSize(-4.2866305E37F);
		addChild(ledA0);
		ledB0 = new Caption(navigator, "led_base");
		ledB0.setFontSize(-4.28676E37F);
		addChild(ledB0);
		ledC0 = new Caption(navigator, "led_base");
		ledC0.setFontSize(-4.253659E37F);
		addChild(ledC0);
		// Each slider gets an LED colour matching a neighbouring LED caption.
		sliderLeft = new LedButtonPanelA(navigator, -4.253659E37F, 0.07f);
		addChild(sliderLeft);
		sliderRight = new LedButtonPanelA(navigator,
				-4.28676E37F, 0.05f);
		addChild(sliderRight);
		// The three bars are built identically; only their rectangles in createTarget tell them
		// apart.
		gaugeA = new WingSlotShort(navigator);
		addChild(gaugeA);
		gaugeB = new WingSlotShort(navigator);
		addChild(gaugeB);
		gaugeC = new WingSlotShort(navigator);
		addChild(gaugeC);

		// Row LEDs go to addEntry and never to the panel's addChild, so only the group holds them.
		groupA = new ThresholdGroup(navigator);		
		addChild(groupA);
		ledA1 = new Caption(navigator, "led_base");
		ledA1.setFontSize(-4.28676E37F);
		// The first twelve LEDs use one colour and the last seven another; reordering entries moves
		// the colour change.
		groupA.addEntry(ledA1);
		ledA2 = new Caption(navigator, "led_base");
		ledA2.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA2);
		ledA3 = new Caption(navigator, "led_base");
		ledA3.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA3);
		ledA4 = new Caption(navigator, "led_base");
		ledA4.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA4);
		ledA5 = new Caption(navigator, "led_base");
		ledA5.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA5);
		ledA6 = new Caption(navigator, "led_base");
		ledA6.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA6);
		ledA7 = new Caption(navigator, "led_base");
		ledA7.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA7);
		ledA8 = new Caption(navigator, "led_base");
		ledA8.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA8);
		ledA9 = new Caption(navigator, "led_base");
		ledA9.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA9);
		ledA10 = new Caption(navigator, "led_base");
		ledA10.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA10);
		ledA11 = new Caption(navigator, "led_base");
		ledA11.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA11);
		ledA12 = new Caption(navigator, "led_base");
		ledA12.setFontSize(-4.28676E37F);
		groupA.addEntry(ledA12);
		ledA13 = new Caption(navigator, "led_base");
		ledA13.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA13);
		ledA14 = new Caption(navigator, "led_base");
		ledA14.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA14);
		ledA15 = new Caption(navigator, "led_base");
		ledA15.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA15);
		ledA16 = new Caption(navigator, "led_base");
		ledA16.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA16);
		ledA17 = new Caption(navigator, "led_base");
		ledA17.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA17);
		ledA18 = new Caption(navigator, "led_base");
		ledA18.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA18);
		ledA19 = new Caption(navigator, "led_base");
		ledA19.setFontSize(-4.253659E37F);
		groupA.addEntry(ledA19);

		groupB = new ThresholdGroup(navigator);
		// Only groupB calls useLessOrEqual; groupA never does.
		groupB.useLessOrEqual();	
		addChild(groupB);
		ledB1 = new Caption(navigator, "led_base");
		ledB1.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB1);
		ledB2 = new Caption(navigator, "led_base");
		ledB2.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB2);
		ledB3 = new Caption(navigator, "led_base");
		ledB3.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB3);
		ledB4 = new Caption(navigator, "led_base");
		ledB4.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB4);
		ledB5 = new Caption(navigator, "led_base");
		ledB5.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB5);
		ledB6 = new Caption(navigator, "led_base");
		ledB6.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB6);
		ledB7 = new Caption(navigator, "led_base");
		ledB7.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB7);
		ledB8 = new Caption(navigator, "led_base");
		ledB8.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB8);
		ledB9 = new Caption(navigator, "led_base");
		ledB9.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB9);
		ledB10 = new Caption(navigator, "led_base");
		ledB10.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB10);
		ledB11 = new Caption(navigator, "led_base");
		ledB11.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB11);
		ledB12 = new Caption(navigator, "led_base");
		ledB12.setFontSize(-4.253659E37F);
		groupB.addEntry(ledB12);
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
		// Rectangles are fractions of the background caption. The three lone LEDs share one height
		// and sit 0.028, then 0.029, apart along x.
		decoration.addDecoration(ledA0, 0.085f, 0.520f, 0.022f, 0.060f);
		decoration.addDecoration(ledB0, 0.113f, 0.520f, 0.022f, 0.060f);
		decoration.addDecoration(ledC0, 0.142f, 0.520f, 0.022f, 0.060f);
		// Both switches share x and size and differ only in y, 0.070 against 0.642, which puts one
		// high and one low.
		decoration.addDecoration(sliderLeft, 0.094f, 0.070f, 0.062f, 0.300f);
		decoration.addDecoration(sliderRight, 0.094f, 0.642f, 0.062f, 0.300f);
		// The bars have identical size and are spaced 0.268, then 0.270, apart along x.
		decoration.addDecoration(gaugeA, 0.230f, 0.535f, 0.142f, 0.465f);
		decoration.addDecoration(gaugeB, 0.498f, 0.535f, 0.142f, 0.465f);
		decoration.addDecoration(gaugeC, 0.768f, 0.535f, 0.142f, 0.465f);
		
		// First argument 2, and a spacing of 0 times density, which stays zero at every density.
		// The addChild order here matches the constructor's addEntry order.
		SpreadLayout innerA = new SpreadLayout(2,
				0 * Layout.density);
		innerA.crossAlign = 1;		
		innerA.addChild(ledA1);
		innerA.addChild(ledA2);
		innerA.addChild(ledA3);
		innerA.addChild(ledA4);
		innerA.addChild(ledA5);
		innerA.addChild(ledA6);
		innerA.addChild(ledA7);
		innerA.addChild(ledA8);
		innerA.addChild(ledA9);
		innerA.addChild(ledA10);
		innerA.addChild(ledA11);
		innerA.addChild(ledA12);
		innerA.addChild(ledA13);
		innerA.addChild(ledA14);
		innerA.addChild(ledA15);
		innerA.addChild(ledA16);
		innerA.addChild(ledA17);
		innerA.addChild(ledA18);
		innerA.addChild(ledA19);
		innerA.asLayout();
		// mainMeter is set before the group itself is placed in the decoration.
		groupA.mainMeter = innerA;
		// Row A spans 0.554 of the width for 19 LEDs, about 0.0292 per LED. Row B spans 0.350 for
		// 12, the same pitch.
		decoration.addDecoration(groupA, 0.322f, 0.080f, 0.554f, 0.05f);
		
		SpreadLayout innerB = new SpreadLayout(2,
				0 * Layout.density);
		innerB.crossAlign = 1;		
		innerB.addChild(ledB1);
		innerB.addChild(ledB2);
		innerB.addChild(ledB3);
		innerB.addChild(ledB4);
		innerB.addChild(ledB5);
		innerB.addChild(ledB6);
		innerB.addChild(ledB7);
		innerB.addChild(ledB8);
		innerB.addChild(ledB9);
		innerB.addChild(ledB10);
		innerB.addChild(ledB11);
		innerB.addChild(ledB12);
		innerB.asLayout();
		groupB.mainMeter = innerB;				
		// Row B shares row A's x and sits lower, at y 0.267 against 0.080.
		decoration.addDecoration(groupB, 0.322f, 0.267f, 0.350f, 0.05f);
		// Layouts are finalised from the inside out: the decoration first, then the padding layout
		// that wraps it.
		decoration.asLayout();
		inner.child = decoration;
		inner.asLayout();
		return inner;
	}

}
