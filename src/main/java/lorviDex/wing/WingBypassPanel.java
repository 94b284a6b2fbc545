/*
 * Builds a delegating widget whose layout tree places a Panel header as an overlay over padded
 * content. That content is a SpreadLayout holding a row of three ArcWidget strips plus a checkbox,
 * followed by a LevelScale built from the caller's ScaleInfo. showOff rebuilds the tree on every
 * call and applies it to the current bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.channel13.CheckBox;
import lorviDex.wrapper.DelegatingWidget;
import lorviDex.mn.Layout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.chart.LevelScale;
import lorviDex.converter.ScaleInfo;
import lorviDex.mq.ScrollableView;

public final class WingBypassPanel extends DelegatingWidget {

	public final lorviDex.panel2.Panel bypassHeader;
	public final ArcWidget ledStripA;
	public final ArcWidget ledStripB;
	public final ArcWidget ledStripC;
	public final CheckBox exLabel;
	public final LevelScale bypassSwitch;

	public WingBypassPanel(ActivityNavigator navigator, ScaleInfo scale) {
		super(navigator);
		bypassHeader = new lorviDex.panel2.Panel(navigator);
		addChild(bypassHeader);
		
		ledStripA = new ArcWidget(navigator);
		addChild(ledStripA);		
		ledStripB = new ArcWidget(navigator);
		addChild(ledStripB);
		ledStripC = new ArcWidget(navigator);
		addChild(ledStripC);
		exLabel = new CheckBox(navigator, "Bypass");
		addChild(exLabel);		
		
		bypassSwitch = new LevelScale(navigator, scale);
		// Fixed height of 200 density-scaled units, for example 400 at density 2.
		bypassSwitch.setHeight(200 * Layout.density);
		addChild(bypassSwitch);
	}

	@Override
	public final void showOff() {
		createTarget().onBounds(x, y, width, height);
	}

	@Override
	public final ScrollableView createTarget() {
		OverlayLayout overlayLayout = new OverlayLayout();
		// The header is the overlay, and the padded content becomes the base just before the
		// overlay's asLayout call.
		overlayLayout.overlay = bypassHeader;
		lorviDex.layout3.PaddingLayout innerLayout = new lorviDex.layout3.PaddingLayout();	
		// First argument 0 here, against 2 in the wing panels' LED rows. This layout and the LED
		// row both use 1 density unit of spacing.
		SpreadLayout firstDisplayLayout = new SpreadLayout(0, 1 * Layout.density);
		LinearLayout2 ledLayout = new LinearLayout2(0,
				1 * Layout.density);
		ledLayout.addChild(ledStripA);
		ledLayout.addChild(ledStripB);
		ledLayout.addChild(ledStripC);
		ledLayout.addChild(exLabel);
		// Each inner layout calls asLayout before it is nested in its parent, innermost first.
		ledLayout.asLayout();
		firstDisplayLayout.addChild(ledLayout);		
		firstDisplayLayout.addChild(bypassSwitch);
		firstDisplayLayout.asLayout();
		innerLayout.child = firstDisplayLayout;
		innerLayout.asLayout();
		overlayLayout.base = innerLayout;
		overlayLayout.asLayout();
		return overlayLayout;
	}

}
