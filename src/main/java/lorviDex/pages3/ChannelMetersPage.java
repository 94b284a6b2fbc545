/*
 * Shows one strip of input channel meters as a page that shares its tab strip with the I/O meters
 * page. The panel is created in initialize() only when absent and reused while it exists. finish()
 * disposes it and clears the field, so the next initialize() builds a fresh one.
 */
package lorviDex.pages3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.gate.ComboGate;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;

/**
 * An activity page that shows the channel meters.
 */
public final class ChannelMetersPage extends Activity2 {

	private ChannelMeters meters;

	/**
	 * Package-private, so PageFactory builds it for id 7, the same id as the CHANNELS tab in
	 * IoMetersPage.pageTypes().
	 */
	ChannelMetersPage(FrameLoop context) {
		super(context, 7);
	}

	@Override
	public final void initialize() {
		this.navigator.showMessage("Meters");
		this.navigator.showError("Channels");

		if (meters == null) {
			meters = new ChannelMeters(this.navigator, this.settings.renderer);
		}

		this.navigator.showScreen(meters);
	}

	@Override
	public final void finish() {
		ChannelMeters current = meters;
		if (current != null) {
			current.dispose();
			meters = null;
		}
	}

	static final class ChannelMeters extends LayoutPanel {

		/**
		 * Holds a single gate; layoutContent() gives every entry the same weight of 1.0.
		 */
		private final ComboGate[] strips = new ComboGate[1];

		ChannelMeters(ActivityNavigator navigator, MixerBase<?> mixer) {
			super(navigator, IoMetersPage.pageTypes());
			ComboGate mt = new ComboGate(navigator, mixer.model.inputs, mixer);
			strips[0] = mt;
			for (int k = 0; k < strips.length; k++) {
				addChild(strips[k]);
			}
		}

		@Override
		public final void layoutContent(float left, float top, float right, float bottom) {
			WeightedLayout layout = new WeightedLayout(2);
			for (ComboGate c : strips) {
				layout.addChild(c, 1.0f);
			}
			layout.asLayout().onBounds(left, top, right, bottom);
		}
	}

	@Override
	public final int getStackKey() {
		return 2;
	}
}
