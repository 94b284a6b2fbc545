package lorviDex.screens;

import lorviDex.analyzer.BandSliders;
import lorviDex.analyzer.EqualizerGraph;
import lorviDex.analyzer.EqualizerSection;
import lorviDex.analyzer.HistoryGrid;
import lorviDex.analyzer.SmoothingFormat;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.mixer.MixerBase;
import lorviDex.modes.RtaModes;
import lorviDex.activity.Activity2;
import lorviDex.widgets.ItemSpec;
import lorviDex.parts.ValueMeter;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.strategy.Controller;
import lorviDex.mixer6.MixerSettings;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.mn.Layout;
import lorviDex.worker.RingBuffer;

/**
 * Real-time analyzer screen with a spectrum view and a switchable history view.
 */
public final class RtaPage extends Activity2
{
	private RtaPanel rtaPanel;
	
	public RtaPage(FrameLoop runtime)
	{
		super(runtime, 23);
	}
	
	@Override
	public void initialize()
	{
		navigator.showMessage("Meters");
		navigator.showError("RTA");
		Controller controller = settings.renderer.getSession().getController();
		controller.flush();
		controller.start();
		// The controller is started before this check, so it runs even when the screen does not
		// open.
		if (settings.renderer.monitor == null) {
			ParamBus.notify("Please update your firmware to use this feature", 0);
			return;
		}
		// The panel is kept only until finish, which disposes and clears it.
		if (rtaPanel == null) {
			rtaPanel = new RtaPanel(navigator, MetersPage.channelSpecs());
		}
		rtaPanel.bindSource(settings.renderer);
		navigator.showScreen(rtaPanel);
	}
	
	@Override
	public void finish()
	{
		if (rtaPanel != null) {
			rtaPanel.dispose();
			rtaPanel = null;
		}
	}
	
	@Override
	public int defaultMode()
	{
		return 2;
	}
	
	public static final class RtaPanel extends LayoutPanel implements ChangeListener
	{
		protected final BandSliders bandSliders = new BandSliders(navigator);
		protected final ValueMeter levelMeter = new ValueMeter(navigator);
		protected final EqualizerGraph eqGraph = new EqualizerGraph(navigator, true, true);
		private final HistoryGrid historyGrid = new HistoryGrid(navigator);
		protected final EqualizerSection section;
		private final CheckBox specCheck = new CheckBox(navigator, "Spec");
		
		private final MixerSettings mixerSettings = session.mixerSettings;
		
		public RtaPanel(ActivityNavigator navigator, ItemSpec[] channelSpecs)
		{
			super(navigator, channelSpecs);
			section = new EqualizerSection(navigator, mixerSettings, bandSliders);
			historyGrid.setVisible(false);
			addChild(eqGraph);
			addChild(bandSliders);
			addChild(historyGrid);
			addChild(levelMeter);
			addChild(section);
			addChild(specCheck);
			BaseProperty<Boolean> pSpec = BaseProperty.createValue(false);
			// The Spec box toggles between the band sliders and the history grid; the grid starts
			// hidden.
			pSpec.addListener(this);
			specCheck.bindState(pSpec);
		}

		@Override
		public void layoutContent(float x, float y, float cx, float cy)
		{
			float g = Layout.spacing;
			float bandX = x + g;
			float titleWidth = Layout.sideWidth;
			float titleHeight = Layout.rowHeight;
			section.placeChild(bandX, y + g, titleWidth, cy);
			bandX += titleWidth + g;
			specCheck.placeChild(bandX, y + cy - titleHeight, titleWidth, titleHeight);
			eqGraph.placeChild(bandX, y, cx - bandX - g, cy - titleHeight);
			float plotX = eqGraph.plotX;
			float plotY = eqGraph.plotY;
			float plotWidth = eqGraph.plotWidth;
			float plotHeight = eqGraph.plotHeight;
			bandSliders.placeChild(plotX, plotY, plotWidth, plotHeight);
			historyGrid.placeChild(plotX, plotY, plotWidth, plotHeight);
			levelMeter.placeChild(plotX, plotY, plotWidth - g, Layout.meterHeight);
		}

		@Override
		public void dataChanged(Object target, Object oldValue, Object newValue)
		{
			// Checked shows the history grid, unchecked the sliders; exactly one of the two is
			// visible.
			Boolean checked = (Boolean)target;
			historyGrid.setVisible(checked);
			bandSliders.setVisible(!checked);
		}
		
		public void bindSource(MixerBase<?> mixer)
		{
			eqGraph.setResponse(mixer.levelSource.secondaryConverter, bandSliders.scale);
			levelMeter.bind(mixer);
			bandSliders.bindCurve(mixer.monitor, mixerSettings);
			HistoryGrid grid = historyGrid;
			// Reads the monitor source before the null check below, so this method needs a
			// monitor; initialize only calls it when one exists.
			grid.levels = mixer.monitor.source.getValue();
			// keep the last 200 spectra
			float[][] history = new float[200][];
			for (int i = 0; i < 200; i++) {
				history[i] = new float[grid.levels.length];
			}
			grid.history = new RingBuffer<>(history);
			grid.rebuild();
			EqualizerSection section = this.section;
			if (mixer.monitor == null) {
				section.visible = false;
				return;
			}
			section.smoothingControl.bindSource(section.smoothing, new SmoothingFormat(section));
			section.peakHoldToggle.bindState(mixer.monitor.peakHold);
			section.sourceSelector.bindParameter(mixer.monitor.feedbackSource);
			// Stored smoothing and mode are restored before the mode options are bound and
			// applied.
			section.smoothing.setValue(section.settings.rtaSmoothing, null);
			section.mode.setValue(section.settings.rtaMode, (Object)null);
			section.modeSelector.bindOptions(section.mode, RtaModes.options());
			section.applyMode(section.mode.getValue());
			section.visible = true;
		}
	}
}
