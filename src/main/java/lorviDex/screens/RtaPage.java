/*
 * Real-time analyzer page: a spectrum drawn either as band bars or as a scrolling history grid
 * over an equalizer graph, with a side section for offset, averaging and source. The "Spec"
 * checkbox swaps between bars and history. initialize starts the controller, stops when the mixer
 * has no analyzer monitor, then creates the panel if needed and binds it through bindSource.
 * finish disposes the panel and clears it, so each visit builds a new one.
 */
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
import lorviDex.delay.TimingOptions;
import lorviDex.activity.Activity2;
import lorviDex.widgets.ItemSpec;
import lorviDex.widgets.DataSelector;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.runtime.FrameLoop;
import lorviDex.strategy.Controller;
import lorviDex.mixer6.MixerSettings;
import lorviDex.launcher2.LayoutPanel;
import lorviDex.mn.Layout;
import lorviDex.worker.RingBuffer;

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
		if (settings.renderer.monitor == null) {
			ParamBus.notify("Please update your firmware to use this feature", 0);
			// Returns without creating or showing the panel.
			return;
		}
		if (rtaPanel == null) {
			// The id passed to super matches the RTA entry in channelSpecs.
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
		protected final DataSelector levelMeter = new DataSelector(navigator);
		protected final EqualizerGraph eqGraph = new EqualizerGraph(navigator, true, true);
		private final HistoryGrid historyGrid = new HistoryGrid(navigator);
		protected final EqualizerSection section;
		private final CheckBox specCheck = new CheckBox(navigator, "Spec");
		
		/**
		 * The field initializer runs before the constructor body, so the settings are ready when
		 * the section is created.
		 */
		private final MixerSettings mixerSettings = session.materials;
		
		public RtaPanel(ActivityNavigator navigator, ItemSpec[] channelSpecs)
		{
			super(navigator, channelSpecs);
			section = new EqualizerSection(navigator, mixerSettings, bandSliders);
			// History starts hidden to match the unchecked Spec box; dataChanged toggles the two
			// views.
			historyGrid.setVisible(false);
			addChild(eqGraph);
			addChild(bandSliders);
			addChild(historyGrid);
			addChild(levelMeter);
			addChild(section);
			addChild(specCheck);
			// Only the listener and the checkbox hold this property, and its changes reach
			// dataChanged.
			BaseProperty<Boolean> pSpec = BaseProperty.createValue(false);
			pSpec.addListener(this);
			specCheck.bindState(pSpec);
		}

		@Override
		public void layoutContent(float x, float y, float width, float height)
		{
			// The section fills a left column. The checkbox sits one row high under the graph, and
			// sliders, history and meter overlay the graph's plot area. Example: x 0, spacing 10,
			// sideWidth 200, rowHeight 40, in 1000 by 600: the section is at 10, bandX becomes
			// 220, and the graph is 770 by 560 with the checkbox at y 560.
			float g = Layout.spacing;
			float bandX = x + g;
			float titleWidth = Layout.sideWidth;
			float titleHeight = Layout.rowHeight;
			section.onBounds(bandX, y + g, titleWidth, height - g);
			bandX += titleWidth + g;
			specCheck.onBounds(bandX, y + height - titleHeight, titleWidth, titleHeight);
			eqGraph.onBounds(bandX, y, width - bandX - g, height - titleHeight);
			float plotX = eqGraph.originX;
			float plotY = eqGraph.originY;
			float plotWidth = eqGraph.graphWidth;
			float plotHeight = eqGraph.graphHeight;
			bandSliders.onBounds(plotX, plotY, plotWidth, plotHeight);
			historyGrid.onBounds(plotX, plotY, plotWidth, plotHeight);
			levelMeter.onBounds(plotX, plotY, plotWidth - g, Layout.meterHeight);
		}

		@Override
		public void dataChanged(Object target, Object oldValue, Object newValue)
		{
			// Checked shows the history grid and hides the bars; unchecked does the reverse.
			Boolean checked = (Boolean)target;
			historyGrid.setVisible(checked);
			bandSliders.setVisible(!checked);
		}
		
		public void bindSource(MixerBase<?> mixer)
		{
			eqGraph.setResponse(mixer.levelSource.secondaryConverter, bandSliders.levelConverter);
			levelMeter.bind(mixer);
			bandSliders.bindCurve(mixer.monitor, mixerSettings);
			HistoryGrid grid = historyGrid;
			// Each of the 200 history rows is sized to the current band count, the ring buffer is
			// filled with them, and the grid is rebuilt after sizing.
			grid.levels = mixer.monitor.delays.getValue();
			// keep the last 200 spectra
			float[][] history = new float[200][];
			for (int i = 0; i < 200; i++) {
				history[i] = new float[grid.levels.length];
			}
			grid.history = new RingBuffer<>(history);
			grid.rebuild();
			EqualizerSection section = this.section;
			// Without a monitor the section is hidden and none of its controls are bound.
			if (mixer.monitor == null) {
				section.visible = false;
				return;
			}
			section.gainKnob.bindSourceWithMapping(section.gainValue, new SmoothingFormat(section));
			section.postLabel.bindState(mixer.monitor.visible);
			section.sourceSelector.setParameter(mixer.monitor.delayIndex);
			// Offset and averaging mode are loaded from stored settings before the averaging
			// options are bound. onModeChanged then applies the loaded mode, and the section is
			// shown only at the end.
			section.gainValue.setValue(section.settings.rtaOffset, null);
			section.modeValue.setValue(section.settings.rtaAveraging, (Object)null);
			section.averagingSelector.bindOptions(section.modeValue, TimingOptions.getDelayChoices());
			section.onModeChanged(section.modeValue.getValue());
			section.visible = true;
		}
	}
}
