/*
 * Shows the live analyzer spectrum and detected feedback peaks for a chosen channel, and can drive
 * that channel's graphic EQ automatically. The page owns a sensitivity value and the PeakTracker
 * fed by it, loads the value from MixerSettings on initialize and writes it back on finish. The
 * panel's reload points the tracker at the monitor's level array and binds the selectors. A change
 * of the selected channel runs onSourceSelected, which fills the send and EQ panels again. The
 * Auto EQ checkbox starts an AutoGainTask on its own thread and stops it when cleared; dispose
 * also stops it and saves the source and target selections.
 */
package lorviDex.screens;

import lorviDex.analyzer.BandGraph;
import lorviDex.analyzer.BandSliders;
import lorviDex.analyzer.EqualizerGraph;
import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.gain.AutoGainTask;
import lorviDex.gain.PeakTracker;
import lorviDex.feedback.ThresholdFormat;
import lorviDex.channel14.ItemListPanel;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.MixerBase;
import lorviDex.util3.KeyedValue;
import lorviDex.activity.Activity2;
import lorviDex.spacing.Spacer;
import lorviDex.widgets.DataSelector;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.eq.GraphicEqParams;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.selectors.SignalSourceView;
import lorviDex.signaltap.SendPanel;
import lorviDex.mixer6.MixerSettings;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

/**
 * Displays detected feedback and offers control over feedback reduction
 */
public final class FeedbackDetectionPage extends Activity2
{
	private FeedbackDetectionPanel panel;
	/**
	 * Shared sensitivity value: the PeakTracker below is built around it, initialize fills it from
	 * stored settings and finish saves it.
	 */
	private final BaseProperty<Float> gainLevel = BaseProperty.createValue(0f);
	private final PeakTracker gainReducer = new PeakTracker(gainLevel);
	
	public FeedbackDetectionPage(FrameLoop runtime)
	{
		super(runtime, 39);
	}

	@Override
	public void initialize()
	{
		navigator.showMessage("Feedback Detection");
		navigator.showError((String)null);
		MixerBase<?> mixer = settings.renderer;
		// Without an analyzer monitor the page notifies the user and navigates back before reload
		// or showScreen run.
		if (mixer.monitor == null) {
			ParamBus.notify("RTA not available", 0);
			navigator.goBack();
			return;
		}
		mixer.getSession().getController().flush();
		mixer.getSession().getController().start();
		MixerSettings mixerSettings = settings.materials;
		gainLevel.setValue(mixerSettings.fbtSensitivity, this);
		
		// The panel is kept between visits; reload binds it again each time.
		if (panel == null) {
			panel = new FeedbackDetectionPanel(navigator, gainReducer);
		}
		panel.reload();
		navigator.showScreen(panel);
	}

	@Override
	public void finish()
	{
		if (panel == null)
			return;
		// dispose saves the source and target selections and stops auto gain; the sensitivity is
		// stored here afterwards.
		panel.dispose();
		// persist the gain level
		MixerSettings mixerSettings = settings.materials;
		mixerSettings.fbtSensitivity = gainLevel.getValue();
	}

	static final class FeedbackDetectionPanel extends SimpleContainer implements ChangeListener
	{
		final DataSelector levelMeter = new DataSelector(navigator);
		private final BandSliders spectrumView = new BandSliders(navigator);
		private final EqualizerGraph peakPlot = new EqualizerGraph(navigator, true,true);
		private final BandGraph bandGraph = new BandGraph(navigator);
		private final Label targetControl = new Label(navigator, "Target", 0, 0);
		private final SignalListBase autoEqControl = new SignalListBase(navigator);
		private final CheckBox autoEqCheckBox = new CheckBox(navigator, "Auto EQ");
		private final BaseProperty<Boolean> autoEqEnabled = BaseProperty.createValue(false);
		private final BaseProperty<Integer> sourceIndex = BaseProperty.createValue(0);
		private final Label rtaSourceLabel = new Label(navigator, "RTA Source");
		private final SignalListBase rtaSource = new SignalSourceView(navigator);
		private final ArcWidget targetKnob = new ArcWidget(navigator);

		private final PeakTracker peakTracker;
		private final AutoGainTask autoGain;
		private final SendPanel sendPanel;
		private final ItemListPanel itemPanel;
		
		public FeedbackDetectionPanel(ActivityNavigator navigator, PeakTracker peakTracker)
		{
			super(navigator);
			MixerBase<?> mixer = session.renderer;
			
			MixerSettings mixerSettings = session.materials;
			this.peakTracker = peakTracker;
			autoGain = new AutoGainTask(peakTracker);
			sendPanel = new SendPanel(navigator, mixer, mixerSettings);
			itemPanel = new ItemListPanel(navigator);

			// Any change of the selected channel reaches dataChanged and so onSourceSelected.
			sourceIndex.addListener(this);
			autoEqCheckBox.bindState(autoEqEnabled);
			// The first listener argument is passed as the new checked state.
			autoEqEnabled.addListener((value, oldValue, newValue) -> updateFeedback(value, oldValue, newValue));
			targetKnob.bindSourceWithMapping(peakTracker.thresholdSource, new ThresholdFormat());
			addChild(peakPlot);
			addChild(spectrumView);
			addChild(bandGraph);
			addChild(targetControl);
			addChild(autoEqControl);
			addChild(autoEqCheckBox);
			addChild(itemPanel);
			addChild(rtaSource);
			addChild(rtaSourceLabel);
			addChild(levelMeter);
			addChild(sendPanel);
			addChild(targetKnob);
		}
		
		/**
		 * Clearing the box stops the task. Setting it starts a thread only when none is running
		 * and the task has a source. The running flag is set before start, so a second true does
		 * not launch another thread.
		 */
		private void updateFeedback(Boolean newState, Object oldValue, Object newValue)
		{
			if (!newState) {
				autoGain.stop();
			}
			else if (!autoGain.running && autoGain.source != null) {
				autoGain.running = true;
				autoGain.thread = new Thread(autoGain, "FeedbackReduce");
				autoGain.thread.start();
			}
		}

		/**
		 * Binds the panel to the current mixer and its stored feedback settings.
		 */
		public void reload()
		{
			MixerBase<?> mixer = session.renderer;
			MixerSettings mixerSettings = session.materials;
			PeakTracker peakTracker = this.peakTracker;
			// The per-band arrays are sized from the current level array on every reload, so a
			// change in band count is picked up. lastLevels starts as a copy of the current
			// levels.
			peakTracker.inputSource = mixer.monitor.delays;
			float[] levels = peakTracker.inputSource.getValue();
			peakTracker.lastLevels = new float[levels.length];
			peakTracker.holdCounts = new int[levels.length];
			peakTracker.slopes = new float[levels.length];
			System.arraycopy(levels, 0, peakTracker.lastLevels, 0, levels.length);
			// The listener is added on each reload and removed in dispose, so the two calls must
			// stay paired.
			peakTracker.inputSource.addListener(peakTracker);
			autoGain.scale = mixer.levelSource.outputConverter;
			if (mixer.monitor.delayIndex != null) {
				// Restores the stored analyzer source before rtaSource is bound to the same
				// parameter below.
				mixer.monitor.delayIndex.setValue(mixerSettings.fbtSource, this);
			}
			sourceIndex.setValue(mixerSettings.fbtTarget, this);
			bandGraph.levels = this.peakTracker;
			peakPlot.setResponse(mixer.levelSource.secondaryConverter, spectrumView.levelConverter);
			
			// Only channels with an fx or aux group are offered. Each option's key is the
			// channel's slot index, and onSourceSelected uses that key as an index into
			// mixer.channels.
			Channel[] channels = mixer.filterChannels(channel -> hasFeedbackDetection(channel));
			KeyedValue<String>[] values = new KeyedValue[channels.length];
			for (int i = 0; i < channels.length; ++i) {
				Channel strip = channels[i];
				values[i] = KeyedValue.of(strip.toString(), strip.slot.index);
			}
			autoEqControl.bindOptions(sourceIndex, values);
			rtaSource.setParameter(mixer.monitor.delayIndex);
			spectrumView.bindCurve(mixer.monitor, mixerSettings);
			levelMeter.bind(mixer);

			// Called directly so the panels reflect the stored target even if setting sourceIndex
			// above fired no listener.
			onSourceSelected(sourceIndex.getValue());
		}

		private static boolean hasFeedbackDetection(Channel channel)
		{
			return channel.fxGroup != null || channel.auxGroup != null;
		}
		
		@Override
		public void dataChanged(Object target, Object oldValue, Object newValue)
		{
			// The first argument carries the newly selected channel index.
			onSourceSelected((Integer)target);
		}
		
		@Override
		public void dispose()
		{
			// Saves the current source and target into MixerSettings, detaches both tracker
			// listeners and stops any running auto EQ thread.
			super.dispose();
			MixerBase<?> mixer = session.renderer;
			MixerSettings mixerSettings = session.materials;
			if (mixer.monitor.delayIndex != null) {
				mixerSettings.fbtSource = mixer.monitor.delayIndex.getValue();
			}
			mixerSettings.fbtTarget = sourceIndex.getValue();
			peakTracker.inputSource.removeListener(peakTracker);
			peakTracker.thresholdSource.removeListener(peakTracker.listener);
			autoGain.stop();
		}

		@Override
		public void showOff()
		{
			// A left column of sideWidth holds the selectors, knob and checkbox, with spacers
			// between them. The peak plot takes the remaining width less the right panel and 60%
			// of the height. Example: x 0, margin 10, a column 200 wide and panelWidth 250 in a
			// width of 1000 give gridX 220 and a plot 520 wide.
			final float margin = Layout.spacing;
			float gridX = x + margin;
			float sideWidth = Layout.sideWidth;
			float panelWidth = Layout.panelWidth;
			LinearLayout2 layout = new LinearLayout2(0, Layout.spacing);
			layout.addChild(new Spacer(navigator));
			layout.addChild(rtaSourceLabel);
			layout.addChild(rtaSource);
			layout.addChild(targetControl);
			layout.addChild(autoEqControl);
			layout.addChild(new Spacer(navigator));
			layout.addChild(targetKnob);
			layout.addChild(autoEqCheckBox);
			layout.addChild(new Spacer(navigator));
			layout.asLayout();
			layout.onBounds(gridX, y, sideWidth, height);
			gridX += layout.getPreferredSize().width + margin;
			float gridWidth = width - gridX - margin - panelWidth;
			float gridHeight = height * 0.6f;
			peakPlot.onBounds(gridX, y, gridWidth, gridHeight);
			float targetX = peakPlot.originX;
			// This local y is the plot origin and shadows the panel's y; the send panel below uses
			// this.y on purpose to span the full height.
			float y = peakPlot.originY;
			float resWidth = peakPlot.graphWidth;
			float resHeight = peakPlot.graphHeight;
			// The spectrum, band graph and meter all overlay the plot area that peakPlot reports
			// after its own layout.
			spectrumView.onBounds(targetX, y, resWidth, resHeight);
			bandGraph.onBounds(targetX, y, resWidth, resHeight);
			levelMeter.onBounds(targetX, y, resWidth - margin, Layout.meterHeight);
			{
				final float yPos = y + (peakPlot.height + margin);
				itemPanel.onBounds(targetX, yPos, resWidth, height - yPos);
				sendPanel.onBounds(targetX + (resWidth + margin), this.y + margin, panelWidth, height - margin * 2f);
			}
		}

		private void onSourceSelected(Integer target)
		{
			MixerBase<?> mixer = session.renderer;
			Channel channel = mixer.channels[target];
			// Both panels are cleared before refilling. A channel without graphic EQ parameters
			// hides the EQ list and the checkbox and turns auto EQ off. Otherwise the EQ list is
			// loaded and auto gain is mapped onto its bands.
			itemPanel.dispose();
			sendPanel.dispose();
			sendPanel.refresh(channel);
			GraphicEqParams sendPort = channel.findEqParams(mixer);
			if (sendPort == null) {
				itemPanel.setVisible(false);
				autoEqEnabled.setValue(false, this);
				autoEqCheckBox.setVisible(false);
			}
			else {
				MixerSettings mixerSettings = session.materials;
				itemPanel.setVisible(true);
				itemPanel.loadData(sendPort);
				autoEqCheckBox.setVisible(true);
				autoGain.mapBands(sendPort);
			}
		}
	}
}
