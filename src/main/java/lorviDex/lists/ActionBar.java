/*
 * Arranges two rows, Pre and Post, each a label followed by a pair of tick scales side by side,
 * and wraps them in a scaffold together with a spacer panel. The constructor registers all seven
 * children once. createTarget only sizes and arranges them from the shared Layout constants,
 * building fresh nested layouts on each call, so calling it again adds no duplicate children. The
 * four scales are public so callers can configure them.
 */
package lorviDex.lists;

import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.panel2.Panel;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

public final class ActionBar extends SimpleContainer {
	
	private final Panel spacer = new Panel(navigator);
	
	private final Label preLabel = new Label(navigator, "Pre"), 
		postLabel = new Label(navigator, "Post");
	
	/**
	 * The left scales go into the Pre row and the right scales into the Post row.
	 */
	public final TickScale leftPrimary = new TickScale(navigator, session.renderer),
		leftSecondary = new TickScale(navigator, session.renderer), 
		rightPrimary = new TickScale(navigator, session.renderer),
		rightSecondary = new TickScale(navigator, session.renderer);
	
	public ActionBar(ActivityNavigator origin) {
		super(origin);
		
		addChild(spacer); addChild(preLabel); addChild(postLabel); 
	
		addChild(leftPrimary); addChild(leftSecondary);
		addChild(rightPrimary); addChild(rightSecondary);
	}
	
	@Override
	public final ScrollableView createTarget() {
		// Each scale gets 70% of the control size; for example, controlSize 40 gives 28.
		float w = Layout.controlSize * 0.7f;
		
		leftPrimary.setWidth(w);
		leftSecondary.setWidth(w);
		rightPrimary.setWidth(w);
		rightSecondary.setWidth(w);
		
		// Both labels get half the item size; for example, itemSize 48 gives 24.
		float iconSize = Layout.itemSize * 0.5f;
		preLabel.setWidth(iconSize);
		postLabel.setWidth(iconSize);
		
		// "Pre" row
		LinearLayout lane = new LinearLayout2( 0, Layout.spacing );
		
		lane.crossAlign = 0; 
		lane.addChild(preLabel);
		
		LinearLayout lanez = new SpreadLayout(4, Layout.spacing);
		lanez.addChild(leftPrimary);
		lanez.addChild(leftSecondary);
		
		// asLayout turns the inner scale group into a single child of the row.
		lane.addChild( lanez.asLayout() );
		
		// "Post" row
		LinearLayout lane2 = new LinearLayout2( 0, Layout.spacing );
		lane2.crossAlign = 0;
		
		lane2.addChild(postLabel);

		LinearLayout lane2z = new SpreadLayout(4, Layout.spacing);
		lane2z.addChild(rightPrimary);
		lane2z.addChild(rightSecondary);
		
		lane2.addChild( lane2z.asLayout() );
		
		// The outer layout holds both rows with zero spacing.
		LinearLayout box = new SpreadLayout(0, 0.0f);
		
		box.addChild( lane.asLayout() );
		box.addChild( lane2.asLayout() );
		
		return new ScaffoldLayout(null, spacer, box.asLayout()).asLayout();
	}
}
