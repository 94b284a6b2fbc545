/*
 * Panel with a caption: the base bar moves toward the top of the area, and the caption text is
 * laid out and drawn over it.
 */
package lorviDex.widgets;

import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.batch.GroupedSpriteBatch;

public final class CaptionedPanel extends Panel {

	private final Label caption;

	public CaptionedPanel(ActivityNavigator context, String text) {
		super(context);
		this.caption = new Label(context, text, 1, 1);
		// Height is the caption size, not the three units of the base panel.
		this.position.height = Layout.captionSize;
	}

	@Override
	public final void showOff() {
		super.showOff();
		// Recomputes the bar's y after the base layout, which would otherwise leave the bar one
		// unit above the bottom.
		this.bounds.y = this.y + this.height - this.bounds.height * Layout.unit;
		this.caption.onBounds(this.bounds.x, this.y, this.width, this.height);
	}

	@Override
	public final void draw(GroupedSpriteBatch batch, float alpha) {
		if (!this.visible) {
			return;
		}
		super.draw(batch, alpha);
		this.caption.draw(batch, alpha);
	}
}
