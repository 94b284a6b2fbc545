/*
 * Lays out two BarWidget bars and two CheckBoxBinding buttons on top of a caption. The constructor
 * styles and adds each widget. createTarget places them at fractional values in a DecorationLayout
 * inside a PaddingLayout, and showOff applies a freshly built tree to the container's current
 * bounds.
 */
package lorviDex.wing;

import static lorviDex.mn.Layout.uiScale;

import lorviDex.ui.knob.BarWidget;
import lorviDex.toggles.CheckBoxBinding;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;

public final class PseModule extends ClippedContainer {

	public final Caption pseFx;
	public final BarWidget knobLeft, knobRight;
	public final CheckBoxBinding buttonTop, buttonBottom;

	public PseModule(ActivityNavigator context) {
		super(context);

		pseFx = new Caption(context, "wing_fx_pse");
		pseFx.maxWidth = 850f * uiScale;
		addChild(pseFx);

		// Both bars get the same setPosition and setScale values, but only knobLeft has barColor
		// assigned, so knobRight keeps whatever the BarWidget constructor leaves there.
		knobLeft = new BarWidget(context);
		knobLeft.setPosition(125f, 290f);
		knobLeft.barColor = -1.7014117e38f;
		knobLeft.setScale(-4.2535296e37f);
		addChild(knobLeft);

		knobRight = new BarWidget(context);
		knobRight.setPosition(125f, 290f);
		knobRight.setScale(-4.2535296e37f);
		addChild(knobRight);

		// Both buttons pass the same resource name twice and share offColor and zoom 0.75; they
		// differ only in onColor.
		buttonTop = new CheckBoxBinding(context, "wing_pse_btn", "wing_pse_btn");
		buttonTop.offColor = 3.777893e22f;
		buttonTop.onColor = 2.0295643e-38f;
		buttonTop.setZoom(0.75f);
		addChild(buttonTop);

		buttonBottom = new CheckBoxBinding(context, "wing_pse_btn", "wing_pse_btn");
		buttonBottom.offColor = 3.777893e22f;
		buttonBottom.onColor = -1.7012561e38f;
		buttonBottom.setZoom(0.75f);
		addChild(buttonBottom);
	}

	@Override
	public ScrollableView createTarget() {
		// No setHorizontalPadding call is made here, so the padding keeps PaddingLayout's default.
		PaddingLayout padding = new PaddingLayout();

		DecorationLayout layout = new DecorationLayout();
		layout.content = pseFx;

		// The bars share their last three values and differ in the first by 0.1885; the buttons
		// share first value 0.82 and stack at 0.345 and 0.570.
		layout.addDecoration(knobLeft, 0.4325f, 0.455f, 0.0775f, 0.55f);
		layout.addDecoration(knobRight, 0.621f, 0.455f, 0.0775f, 0.55f);

		layout.addDecoration(buttonTop, 0.82f, 0.345f, 0.15f, 0.15f);
		layout.addDecoration(buttonBottom, 0.82f, 0.570f, 0.15f, 0.15f);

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
