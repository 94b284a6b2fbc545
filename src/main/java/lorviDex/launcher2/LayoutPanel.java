/*
 * Base panel that keeps an ItemList as a header strip and gives the remaining area to a subclass
 * through layoutContent. The list is created from the given items and added as a child in the
 * constructor. showOff divides the bounds between the list and the subclass.
 */
package lorviDex.launcher2;

import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets.ItemList;
import lorviDex.widgets.ItemSpec;
import lorviDex.widget.SimpleContainer;

public abstract class LayoutPanel extends SimpleContainer {
	protected final ItemList content;

	public LayoutPanel(ActivityNavigator navigator, ItemSpec[] items) {
		super(navigator);
		this.content = new ItemList(navigator, items);
		super.addChild(this.content);
	}

	@Override
	public final void showOff() {
		float headerHeight = Layout.headerHeight;
		// With items, the list gets a top band of Layout.headerHeight and the subclass gets the
		// rest. For example, height 500 and headerHeight 40 give the subclass y+40 with height
		// 460. Without items, the list is not laid out, and the subclass gets the full bounds.
		if (this.content.hasItems()) {
			this.content.onBounds(this.x, this.y, this.width, headerHeight);
			layoutContent(this.x, this.y + headerHeight, this.width, this.height - headerHeight);
			return;
		}
		layoutContent(this.x, this.y, this.width, this.height);
	}

	protected abstract void layoutContent(float x, float y, float width, float height);
}
