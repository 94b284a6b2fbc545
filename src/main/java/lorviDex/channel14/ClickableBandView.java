/*
 * Shows a channel's filter bands as a graph, but turns touches into a tap instead of band editing.
 * hit, moveTo and endDrag pass the gesture to a TapHandler, and onClick reports the stored
 * clickIndex, not its own argument, to the listener set by onSourceBound. onItemMoved keeps
 * clickIndex at the item's current position.
 */
package lorviDex.channel14;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.lists.ReorderListener;
import lorviDex.touch2.TapHandler;
import lorviDex.channel.Channel;

public final class ClickableBandView extends FilterBandView implements ClickListener, ReorderListener {
	private final TapHandler dragHandler = new TapHandler(this, this, null);
	public ClickListener clickListener;
	public int clickIndex;

	public ClickableBandView(ActivityNavigator ui) {
		// Background on, both axes off, 30 response sample positions, colored per band from the
		// session renderer's endpoint colors.
		super(ui, true, false, false, 30, ui.context.getSession().renderer.model.endpoints);
	}

	@Override
	public final void onItemMoved(int index) {
		clickIndex = index;
	}

	@Override
	public final void onSourceBound(ClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void onItemBound(Channel channel, MixerBase<?> mixerBase) {
		// Rebinding after a reorder goes through setFilterSettings.
		setFilterSettings(channel.buildRouting(), mixerBase.levelSource);
	}

	@Override
	public final boolean hit(float x, float y, int pointer) {
		dragHandler.press();
		return true;
	}

	@Override
	public final void moveTo(float x, float y) {
		dragHandler.drag(x, y);
	}

	@Override
	public final void endDrag(float x, float y) {
		dragHandler.release();
	}

	@Override
	public final void onClick(int which) {
		if (clickListener != null) {
			clickListener.onClick(clickIndex);
		}
	}
}
