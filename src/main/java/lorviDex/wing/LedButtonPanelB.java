/*
 * Builds a two-state ChoiceGroup. Its on panel places an LED caption over a button caption, and
 * its off panel shows the button alone. Layouts are attached only in showOff, which then defers to
 * the superclass.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.layout3.DecorationLayout;

/**
 * Same as LedButtonPanelA but with a fixed LED colour and fixed LED position.
 */
public final class LedButtonPanelB extends ChoiceGroup {

	public final DelegatingWidget panelA;
	public final Caption ledA;
	public final Caption buttonA;

	public final DelegatingWidget panelB;
	public final Caption buttonB;

	public LedButtonPanelB(ActivityNavigator navigator) {
		super(navigator);
		panelA = new DelegatingWidget(navigator);
		setOnChild(panelA);
		ledA = new Caption(navigator, "led_base");
		// This constant replaces the ledColor argument that LedButtonPanelA takes.
		ledA.setFontSize(-4.253659E37F);
		panelA.addChild(ledA);
		buttonA = new Caption(navigator, "wing_bdx_btn");
		buttonA.setFontSize(-8.673864E37F);
		panelA.addChild(buttonA);

		panelB = new DelegatingWidget(navigator);
		setOffChild(panelB);
		buttonB = new Caption(navigator, "wing_bdx_btn");
		panelB.addChild(buttonB);
	}

	@Override
	public final void showOff() {
		DecorationLayout decorationA = new DecorationLayout();
		// The LED rectangle sits at x 0.39, one hundredth right of LedButtonPanelA's 0.38, and at
		// a fixed y of 0.100 instead of a caller-supplied one.
		decorationA.addDecoration(ledA, 0.39f, 0.100f, 0.220f, 0.350f);
		decorationA.addDecoration(buttonA, 0.25f, 0.5f, 0.45f, 0.50f);
		decorationA.asLayout();
		panelA.child = decorationA;		

		DecorationLayout decorationB = new DecorationLayout();		
		// Uses the same fractions as buttonA's rectangle, so both button captions get identical
		// placement within their own panels.
		decorationB.addDecoration(buttonB, 0.25f, 0.5f, 0.45f, 0.50f);
		decorationB.asLayout();
		panelB.child = decorationB;		

		super.showOff();
	}
	
}
