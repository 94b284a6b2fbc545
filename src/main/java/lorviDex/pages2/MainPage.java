/*
 * Main bus page that shows the scene's strip and disables the session controller while open,
 * enabling it again on finish.
 */
package lorviDex.pages2;

import lorviDex.runtime.FrameLoop;
import lorviDex.strip2.StripBase;

/**
 * Main bus page.
 */
public final class MainPage extends ChannelPanel {

	public MainPage(FrameLoop app, int pageId) {
		super(app, 14, pageId);
	}

	@Override
	public final void initialize() {
		super.initialize();
		mixerState.getSession().getController().setEnabled(false);
	}

	@Override
	public final void finish() {
		super.finish();

		// mixerState is set by attach during the base initialize, so it is still null if finish
		// runs before any initialize.
		if (mixerState != null) {
			mixerState.getSession().getController().setEnabled(true);
		}
	}

	@Override
	protected final StripBase createStrip() {
		return context.scene.createStrip(navigator);
	}

	@Override
	protected final String getTitle() {
		return "Main";
	}
}
