/*
 * Four labelled switch views laid out in a two-by-two grid; only the first is bound, to the
 * phantom property of the ChannelSettings delivered through dataChanged. The widget takes no
 * touches itself, and dispose clears the trigger's listeners and every switch.
 */
package lorviDex.signaltap;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.binding2.ActiveBinding;
import lorviDex.chart.SwitchView;
import lorviDex.mn.Layout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.ChangeListener;
import lorviDex.widget.Component;

public final class TriggerControls extends Component implements ChangeListener {
	private static final String[] LABELS = { "+48", "G", "EQ", "D" };
	public ActiveBinding trigger;
	public final SwitchView[] conditionButtons = new SwitchView[LABELS.length];

	public TriggerControls(ActivityNavigator nav) {
		super(nav);
		position.height = Layout.gridHeight;
		for (int i = 0; i < conditionButtons.length; i++) {
			conditionButtons[i] = new SwitchView(nav, LABELS[i]);
		}
	}

	@Override
	public final void dataChanged(Object section, Object source, Object origin) {
		updateCondition((ChannelSettings) section);
	}

	public final void updateCondition(ChannelSettings section) {
		// With no settings the first switch is hidden; otherwise its old binding is released
		// before the new property is bound.
		if (section == null) {
			conditionButtons[0].setVisible(false);
		} else {
			conditionButtons[0].dispose();
			conditionButtons[0].bindState(section.getPhantom());
		}
	}

	@Override
	public final void dispose() {
		ActiveBinding trigger = this.trigger;
		if (trigger != null) {
			trigger.clearListeners();
		}
		for (SwitchView condition : conditionButtons) {
			condition.dispose();
		}
	}

	@Override
	public final void showOff() {
		float gap = Layout.unit;
		// Cell width is (width - 3 units) / 2 and height (height - 1 unit) / 2; e.g. width 100,
		// height 50 and unit 2 give cells of 47 by 24.
		float cellWidth = (width - gap * 3) / 2;
		float cellHeight = (height - gap) / 2;
		float cellX = x;
		float cellY = y;
		// two buttons per row
		for (int i = 0; i < conditionButtons.length; i++) {
			conditionButtons[i].onBounds(cellX, cellY, cellWidth, cellHeight);
			// Index 1 ends the first row, so buttons 2 and 3 start again at x, one cell height
			// plus a gap lower.
			if (i == 1) {
				cellX = x;
				cellY += cellHeight + gap;
			} else {
				cellX += cellWidth + gap;
			}
		}
	}

	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
		if (!visible) {
			return;
		}
		for (int i = 0; i < LABELS.length; i++) {
			conditionButtons[i].draw(batch, parentAlpha);
		}
	}

	@Override
	public final boolean hit(float touchX, float touchY, int pointerId) {
		return false;
	}

	@Override
	public final void moveTo(float touchX, float touchY) {
	}

	@Override
	public final void endDrag(float touchX, float touchY) {
	}
}
