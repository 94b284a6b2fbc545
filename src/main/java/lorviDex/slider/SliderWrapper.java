/*
 * Control hosting one slider. Reorder, source and binding calls are forwarded to it, and layout
 * stretches it over the wrapper. draw paints the track and then the slider, or only the slider in
 * the clipped variant.
 */
package lorviDex.slider;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.StackLayout;
import lorviDex.mn.ClickListener;
import lorviDex.lists.ReorderListener;
import lorviDex.parameter.ChannelParams;
import lorviDex.diagram.ControlBase;

public class SliderWrapper extends ControlBase implements ReorderListener {
	final AbstractSlider slider;

	public SliderWrapper(final ActivityNavigator activityNavigator, final AbstractSlider slider) {
		super(activityNavigator);
		this.slider = slider;
		addChild(slider);
	}

	@Override
	public final void onItemMoved(final int clickId) {
		// Writes the slider's field directly, with the same effect as the slider's own
		// onItemMoved.
		this.slider.clickId = clickId;
	}

	@Override
	public final void onSourceBound(ClickListener listener) {
		this.slider.listener = listener;
	}

	@Override
	public final void onItemBound(final Channel channel, MixerBase<?> master) {
		slider.onItemBound(channel, master);
	}

	@Override
	public final void render(ChannelParams params, final Channel channel, final MixerBase<?> master) {
		// Each render rebinds the slider to the channel, which for the sliders in this package
		// replaces their property listeners.
		slider.onItemBound(channel, master);
	}

	@Override
	public final void showOff() {
		// A new one-child stack is built on each layout pass to size the slider to the wrapper's
		// bounds.
		StackLayout layout = new StackLayout(1.0F);
		layout.addChild(slider);
		layout.asLayout().onBounds(this.x, this.y, width, height);
	}

	@Override
	public void draw(final GroupedSpriteBatch gl, float parentAlpha) {
		if (!visible) return;
		slider.renderTrack(gl, parentAlpha);
		slider.draw(gl, parentAlpha);
	}

	public static final class ClippedSliderWrapper extends SliderWrapper {
		public ClippedSliderWrapper(ActivityNavigator activityNavigator, AbstractSlider slider) {
			super(activityNavigator, slider);
		}

		@Override
		public final void draw(final GroupedSpriteBatch gl, float parentAlpha) {
			if (!visible) return;
			// Skips renderTrack, so no grid or labels are drawn under the path.
			slider.draw(gl, parentAlpha);
		}
	}
}
