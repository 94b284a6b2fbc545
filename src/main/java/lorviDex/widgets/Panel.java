/*
 * Layout filler that draws a single bar in the theme's line colour and never takes input.
 */
package lorviDex.widgets;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Bounds;
import lorviDex.widget.Component;

public class Panel extends Component {

	protected Bounds bounds = new Bounds();

	public Panel(ActivityNavigator context) {
		super(context);
		position.height = Layout.unit * 3;
		position.width = -1;
	}

	@Override
	public void showOff() {
		// The bar is inset by twice the margin on each side and sits one unit above y, one unit
		// tall. Margin 4 and width 200 give a bar 184 wide starting at x + 8.
		float margin = Layout.margin * 2;
		this.bounds.x = this.x + margin;
		this.bounds.y = this.y + Layout.unit;
		this.bounds.width = this.width - margin * 2;
		this.bounds.height = Layout.unit;
	}

	@Override
	public void draw(GroupedSpriteBatch batch, float alpha) {
		batch.setPackedColor(theme.lineColor);
		batch.drawRegion(region, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public final boolean hit(float x, float y, int touchState) {
		// Returning false lets touches reach whatever lies underneath.
		return false;
	}

	@Override
	public final void moveTo(float x, float y) {
	}

	@Override
	public final void endDrag(float x, float y) {
	}

	@Override
	public final void dispose() {
	}
}
