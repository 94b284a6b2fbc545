package lorviDex.pages2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.ResizeListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.strip2.StripBase;
import lorviDex.strip2.StripPanel;

/**
 * Channel overview: all sections of the channel in one row; a click on a section opens its page.
 */
public final class OverviewPanel extends ChannelPanel implements ResizeListener {

	public OverviewPanel(FrameLoop app, int channelIndex) {
		super(app, 8, channelIndex);
	}

	@Override
	protected final String getTitle() {
		return "Overview";
	}

	@Override
	protected final StripBase createStrip() {
		return new OverviewStrip(navigator, this);
	}

	/**
	 * Sections report 0 config, 1 gate, 2 EQ, 3 dynamics and 4 sends, in the order of the pages 9
	 * to 13.
	 */
	@Override
	public final void onResize(int section, int value) {
		MixerItemPage page = (MixerItemPage) navigator.getActivity(9 + section);
		if (page == null) {
			return;
		}
		page.setChannelIndex(channelIndex);
		navigator.show(page);
	}

	static final class OverviewStrip extends StripBase {
		private final StripPanel panel;

		OverviewStrip(ActivityNavigator navigator, ResizeListener listener) {
			super(navigator);
			panel = new StripPanel(navigator, listener);
			addChild(panel);
		}

		@Override
		public final void update(Channel channel, MixerBase<?> mixer) {
			StripBase[] strips = {panel.headerStrip, panel.inputStrip, panel.sendStrip, panel.outputStrip,
					panel.routingStrip, panel.meterStrip};
			for (StripBase strip : strips) {
				strip.update(channel, mixer);
			}
		}

		@Override
		public final void onClick(ClickListener control) {
		}

		@Override
		public final void showOff() {
			panel.onBounds(x, y, width, height);
		}
	}
}
