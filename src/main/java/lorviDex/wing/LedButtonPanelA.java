/*
 * Builds a two-state ChoiceGroup. The on child is a DelegatingWidget holding an LED caption and a
 * button caption, and the off child holds only a button caption. The constructor creates and
 * parents every widget. showOff then gives each panel a DecorationLayout of fractional rectangles
 * and only afterwards hands control to the superclass.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.channel13.ChoiceGroup;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.layout3.DecorationLayout;

public final class LedButtonPanelA extends ChoiceGroup {

	public final DelegatingWidget panelA;
	public final Caption ledA;
	/**
	 * Vertical fraction for the LED's rectangle. It is stored because the layouts are built in
	 * showOff, not in the constructor.
	 */
	private final float ledY;
	public final Caption buttonA;

	public final DelegatingWidget panelB;
	public final Caption buttonB;
	
	
	public LedButtonPanelA(ActivityNavigator navigator, float ledColor, float ledY) {
		super(navigator);
		panelA = new DelegatingWidget(navigator);
		setOnChild(panelA);
		ledA = new Caption(navigator, "led_base");
		// The caller's ledColor is passed straight to setFontSize on the LED caption, so two
		// instances can differ in this value.
		ledA.setFontSize(ledColor);
		panelA.addChild(ledA);
		this.ledY = ledY;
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
		decorationA.addDecoration(ledA, 0.38f, ledY, 0.220f, 0.350f);
		decorationA.addDecoration(buttonA, 0.25f, 0.5f, 0.45f, 0.50f);
		decorationA.asLayout();
		panelA.child = decorationA;		

		DecorationLayout decorationB = new DecorationLayout();		
		decorationB.addDecoration(buttonB, 0.25f, 0.5f, 0.45f, 0.50f);
		decorationB.asLayout();
		panelB.child = decorationB;		

		// Runs last, after both panels have their child layouts assigned.
		super.showOff();
	}
	
}
