/*
 * Shows a delay editor for the mixer's main outputs. initialize gets the routing component from
 * the mixer's builder, asks it for the route filter items, and fills one band per main port. Each
 * band is labelled by its position and bound to the output channel's delay time and on flag, with
 * the port's invert flag as its gate. Each band also listens to the port's source so it can apply
 * a filter when that source changes. The panel keeps the band count from when it was first
 * created.
 */
package lorviDex.delay2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.bands.MultiBandPanel;
import lorviDex.outroute2.MainPort;
import lorviDex.outroute2.RouteBase;
import lorviDex.property.Property;
import lorviDex.activity.Activity2;
import lorviDex.runtime.FrameLoop;
import lorviDex.selection.Item;
import lorviDex.widget.SimpleContainer;

public final class OutputDelayScreen extends Activity2 {
	private OutputDelayPanel panel;

	public OutputDelayScreen(FrameLoop ctx) {
		super(ctx, 45);
	}

	@Override
	public final void initialize() {
		navigator.showMessage("Delay setup");
		navigator.showError("Outputs");
		final MixerBase mixer = settings.renderer;
		final RouteBase routing = mixer.builder.get(RouteBase.class);
		// buildRoutes must run before the table update, because its items become every band's
		// filter list.
		final Item[] filters = routing.buildRoutes(mixer);
		if(panel == null)
			panel = new OutputDelayPanel(navigator, routing.mainPorts.length);
		panel.table.updateOutputs(routing.mainPorts, filters);
		navigator.showScreen(panel);
	}

	@Override
	public final void finish() {
		if(panel != null) panel.dispose();
	}

	static final class OutputDelayPanel extends SimpleContainer {
		final OutputDelayTable table;

		OutputDelayPanel(ActivityNavigator navigator, int numOutputs) {
			super(navigator);
			table = new OutputDelayTable(navigator, numOutputs);
			addChild(table);
		}

		@Override
		public final void showOff() {
			table.onBounds(x, y, width, height);
		}
	}
	static final class OutputDelayTable
			extends MultiBandPanel {
		public OutputDelayTable(ActivityNavigator navigator, int count) {
			super(navigator, count);
		}

		public final void updateOutputs(MainPort[] outputs, Item[] filters) {
			for(int i = 0; i<bands.length; i++) {
				final MainPort out = outputs[i];
				final Band band = bands[i];
				// Labels are 1-based, so band 0 reads "Out 1".
				band.setLabel("Out "+(i+1));
				final Property<Integer> level = out.source;
				final Property<Float> delay = out.channel.delayTime;
				final Property<Boolean> delayEnabled = out.channel.delayOn;
				final Property<Boolean> gate = out.invert;
				band.filters = filters;
				band.levelListener = level;
				band.bindSources(delay, delayEnabled, gate);
				// The band is registered as a listener on the source property. applyFilter then
				// runs once with the current value, so the present source takes effect now instead
				// of only on the next change.
				level.addListener(band);
				band.applyFilter(level.getValue());
			}
		}
	}
}
