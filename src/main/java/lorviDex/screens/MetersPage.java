/*
 * Shows channel meters as two gate views side by side, the first for the mixer's inputs and the
 * second for its mixes, inside a tabbed LayoutPanel. initialize starts the session controller and
 * builds the panel only when none exists; finish disposes it and drops the reference, so each
 * visit builds a new one.
 */
package lorviDex.screens;

import lorviDex.editor.ActivityNavigator;
import lorviDex.gate.ComboGate;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.activity.Activity2;
import lorviDex.widgets.ItemSpec;
import lorviDex.runtime.FrameLoop;
import lorviDex.strategy.Controller;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.mn.Layout;

public final class MetersPage extends Activity2
{
	private ChannelMetersPanel panel;
	
	/**
	 * Returns a new array on every call; RtaPage uses the same tabs.
	 */
	public static ItemSpec[] channelSpecs()
	{
		return new ItemSpec[] {
			new ItemSpec(51, "I/O"),
			new ItemSpec(7, "CHANNELS"),
			new ItemSpec(23, "RTA")
		};
	}

	public MetersPage(FrameLoop runtime)
	{
		// The id matches the CHANNELS entry in channelSpecs.
		super(runtime, 7);
	}

	@Override
	public void initialize()
	{
		navigator.showMessage("Meters");
		navigator.showError("Channels");
		Controller controller = settings.renderer.getSession().getController();
		controller.flush();
		controller.start();
		// initialize panel for the first time
		if (panel == null) {
			panel = new ChannelMetersPanel(navigator, settings.renderer, MetersPage.channelSpecs());
		}
		navigator.showScreen(panel);
	}

	@Override
	public void finish()
	{
		if (panel != null) {
			panel.dispose();
			// Clearing the reference makes the next initialize build a fresh panel.
			panel = null;
		}
	}

	@Override
	public int defaultMode()
	{
		return 2;
	}
	
	static final class ChannelMetersPanel extends LayoutPanel
	{
		private final ComboGate[] gates;
		
		ChannelMetersPanel(ActivityNavigator controller, MixerBase<?> mixer, ItemSpec[] channelSpecs)
		{
			super(controller, channelSpecs);
			gates = new ComboGate[] {
				new ComboGate(controller, mixer.model.inputs, mixer),
				new ComboGate(controller, mixer.model.mixes, mixer)
			};
			for (int i = 0; i < gates.length; ++i) {
				addChild(gates[i]);
			}
		}

		@Override
		public void layoutContent(float x, float y, float width, float height)
		{
			// Rebuilt on every layout pass; the gates are added in array order, inputs first.
			LinearLayout layout = new SpreadLayout(2, Layout.spacing);
			for (ComboGate gate: gates) {
				layout.addChild(gate);
			}
			layout.asLayout().onBounds(x, y, width, height);
		}
	}
}
