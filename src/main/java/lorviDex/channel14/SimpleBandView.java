/*
 * A compact filter graph that draws only the summed response line, without background, axes, band
 * points or info box. Touches become taps that report clickIndex to the bound listener. The line
 * color shows whether the band set is enabled.
 */
package lorviDex.channel14;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.lists.ReorderListener;
import lorviDex.property.Property;
import lorviDex.touch2.TapHandler;

public final class SimpleBandView extends FilterBandView implements ClickListener, ReorderListener {
	private final TapHandler dragHandler = new TapHandler(this, this, null);
	public ClickListener clickListener;
	public int clickIndex;

	public SimpleBandView(ActivityNavigator ui, int bandCount) {
		// With null colors, the per-band color array is empty, which works here because this draw
		// never uses per-band colors.
		super(ui, false, false, false, bandCount, null);
		// Passed to every band's process call when the curve points are computed.
		useAltCurve = true;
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
		setFilterSettings(channel.buildRouting(), mixerBase.levelSource);
	}

	@Override
	protected final void rebuildCurveSprites() {
		// Skips the per-band curves and the info label update of the base version. The color is
		// read from the enabled property on every rebuild, and a change to that property triggers
		// a recompute, so toggling it recolors the line.
		lineColor = filterSettings.enabled.getValue() ? theme.shadowColors.top : theme.shadowColors.right;
		synchronized (this) {
			curveSprite = buildCurve(bandLevels, false, 0);
		}
	}

	@Override
	public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
		if (curveSprite == null || !ready) {
			return;
		}
		batch.setPackedColor(lineColor);
		batch.draw(curveSprite, 0, 0);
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

	@Override
	public final void bindSelectedIndex(Property<Integer> selectedIndexSource) {
	}
}
