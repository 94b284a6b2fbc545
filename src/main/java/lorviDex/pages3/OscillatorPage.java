/*
 * Shows two oscillator waveform screens under the console setup tabs. initialize() creates the
 * panel if needed. On every entry it points the first screen at oscillator channel 0 and the
 * second at channel 1 of the mixer's Oscillators, so the sources are refreshed even when the panel
 * is reused. finish() disposes the panel.
 */
package lorviDex.pages3;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.monitor.Oscillators;
import lorviDex.widgets.ItemSpec;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.waveform.WaveformScreen;

/**
 * An activity page that shows the oscillator settings screen
 */
public final class OscillatorPage extends Activity2 {

	private OscillatorPanel panel;

	public OscillatorPage(FrameLoop context) {
		// Id 105 matches the OSCILLATOR tab in ConsoleSetupPage.pageTypes().
		super(context, 105);
	}

	@Override
	public final void initialize() {
		this.navigator.showMessage("Console Setup");
		this.navigator.showError("Oscillator");

		MixerBase<?> mc = this.settings.renderer;
		if (this.panel == null) {
			this.panel = new OscillatorPanel(this.navigator, ConsoleSetupPage.pageTypes());
		}

		Oscillators osc = mc.builder.get(Oscillators.class);
		OscillatorPanel view = this.panel;
		// Requires the builder to return an Oscillators object with at least two channels.
		view.osc1.setSource(osc.channels[0], mc);
		view.osc2.setSource(osc.channels[1], mc);

		this.navigator.showScreen(this.panel);
	}

	@Override
	public final void finish() {
		OscillatorPanel view = this.panel;
		if (view != null) {
			view.dispose();
			this.panel = null;
		}
	}

	public static final class OscillatorPanel extends LayoutPanel {

		final WaveformScreen osc1;
		final WaveformScreen osc2;

		public OscillatorPanel(ActivityNavigator navigator, ItemSpec[] items) {
			super(navigator, items);
			osc1 = new WaveformScreen(navigator, "Osc 1");
			osc2 = new WaveformScreen(navigator, "Osc 2");
			addChild(osc1);
			addChild(osc2);
		}

		@Override
		public final void layoutContent(float left, float top, float right, float bottom) {
			LinearLayout grid = new SpreadLayout(2, Layout.DEFAULT);
			grid.addChild(osc1);
			grid.addChild(osc2);
			// The pair is laid out as one spread group, and AlignLayout places that group within
			// the panel bounds.
			new AlignLayout(grid.asLayout()).onBounds(left, top, right, bottom);
		}
	}
}
