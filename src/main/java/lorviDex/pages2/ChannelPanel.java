package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.strip2.StripBase;

/**
 * Channel page showing one strip bound to the current channel; the strip is rebound whenever the
 * page moves to another channel.
 */
public abstract class ChannelPanel extends MixerItemPage {
	/** Strip shown on this page, created on first initialize */
	protected StripBase layout;
	/** Size switch behind the Resize menu entry */
	protected final PageOptions pageOptions = new PageOptions();

	public ChannelPanel(FrameLoop app, int pageId, int channelIndex) {
		super(app, pageId);
		this.channelIndex = channelIndex;
	}

	protected abstract StripBase createStrip();

	protected abstract String getTitle();

	@Override
	public void initialize() {
		if (layout == null) {
			layout = createStrip();
		}
		super.initialize();
		navigator.showError(getTitle());
		layout.update(currentItem, mixerState);
		navigator.showScreen(layout);
	}

	/** Switches between the page's own size and the full size. */
	protected final class PageOptions {
		private boolean full;

		public void toggleSize() {
			full = !full;
			handler.setLevel(full ? 0 : defaultMode());
		}
	}
}
