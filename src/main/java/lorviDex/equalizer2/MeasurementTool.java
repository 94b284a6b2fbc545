/*
 * Records a spectrum measurement and hands it to the next step. initialize stops with a notice if
 * the renderer has no monitor; otherwise it binds MeasurementPanel to the mixer and restarts the
 * session controller. The Measure button opens a MeasureTask dialog that collects readings on a
 * pool thread and passes them through MeasurementPanel.onResult to this activity's onResult. That
 * method builds a fresh State with one coefficient per reading. Next step moves to the activity at
 * index 48 with that State, or offers dummy data when nothing was measured.
 */
package lorviDex.equalizer2;

import lorviDex.analyzer.EqualizerPanel;
import lorviDex.analyzer.EqualizerPreamp;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.channel13.ValueButton;
import lorviDex.spacing.Spacer;
import lorviDex.converter.BaseConverter;
import lorviDex.delay.TimingOptions;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.fit.CoefficientSet;
import lorviDex.fit.CoefficientSet.Coefficient;
import lorviDex.fit.FitCallback;
import lorviDex.fit.FitWaiter;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.panel2.Panel;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.strategy.Controller;
import lorviDex.threads.ThreadPools;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;
import lorviDex.widget.SimpleContainer;

import java.util.Arrays;

public final class MeasurementTool extends EqualizerBase implements FitCallback,
		ClickListener {

	static final class MeasurementPanel extends SimpleContainer implements FitCallback,
			ClickListener {

		/**
		 * Set by initialize before the panel is shown and passed to each new MeasureTask.
		 */
		TimingOptions source;

		private final Label setupLabel = new Label(navigator, "Setup");
		private final Panel setupPanel = new Panel(navigator);
		/**
		 * The enclosing activity; results are forwarded to it unchanged.
		 */
		private final FitCallback listener;
		private final Label statusLabel = new Label(navigator, "Status", 1),
				sourceLabel = new Label(navigator, "RTA source");
		final SignalListBase rtaSource = new SignalListBase(navigator, "RTA source");

		private final Label liveLabel = new Label(navigator, "Live"),
				measurementLabel = new Label(navigator, "Measurement");
		final EqualizerPanel spectrumView = new EqualizerPanel(navigator, true);
		final EqualizerPreamp averageView = new EqualizerPreamp(navigator);
		private final ValueButton nextButton = new ValueButton(navigator, "Next step", 1);
		private final ValueButton measureButton = new ValueButton(navigator, "Measure", 0);

		/**
		 * nextstep gets Next step clicks directly, while Measure clicks go to this panel's own
		 * onClick.
		 */
		public MeasurementPanel(ActivityNavigator navigator, FitCallback listener,
				ClickListener nextstep) {
			super(navigator);
			this.listener = listener;
			measureButton.clickListener = this;
			nextButton.clickListener = nextstep;
			addChild(setupPanel);
			addChild(setupLabel);
			addChild(sourceLabel);
			addChild(rtaSource);
			addChild(spectrumView);
			addChild(averageView);
			addChild(nextButton);
			addChild(measureButton);
			addChild(statusLabel);
			addChild(liveLabel);
			addChild(measurementLabel);
		}

		@Override
		public final void showOff() {
			LinearLayout controls = new LinearLayout2(0, Layout.unit);
			controls.crossAlign = 1;
			controls.addChild(sourceLabel);
			controls.addChild(rtaSource);
			controls.addChild(new Spacer(navigator));
			controls.addChild(statusLabel);
			controls.addChild(measureButton);
			ConstraintLayout layout = new ConstraintLayout(Layout.unit);
			// Both views get a fixed size of 4 by 3 layout units before they are placed.
			spectrumView.setSize(4 * Layout.unitWidth, 3 * Layout.unitHeight);
			averageView.setSize(4 * Layout.unitWidth, 3 * Layout.unitHeight);
			layout.setLeft(new ScaffoldLayout(setupLabel, setupPanel, controls.asLayout())
					.asLayout());
			WeightedLayout output = new WeightedLayout(2);
			ConstraintLayout rtaResults = new ConstraintLayout(0);
			rtaResults.setTop(liveLabel);
			rtaResults.center = spectrumView;
			output.addChild(rtaResults.asLayout(), 1);
			ConstraintLayout measurementResults = new ConstraintLayout(0);
			measurementResults.setTop(measurementLabel);
			measurementResults.center = averageView;
			output.addChild(measurementResults.asLayout(), 1.5f);
			layout.center = output.asLayout();
			LinearLayout buttons = new LinearLayout2(4, Layout.unit);
			buttons.addChild(new Spacer(navigator));
			buttons.addChild(nextButton);
			layout.setRight(buttons.asLayout());
			layout.asLayout().onBounds(x, y, width, height);
		}

		@Override
		public final void onClick(int id) {
			// Only the Measure button, id 0, is handled here, and each click opens a new
			// MeasureTask.
			if (id == 0) {
				new MeasureTask(navigator, source, this).attachRows();
			}
		}

		@Override
		public final void onResult(float[] results) {
			listener.onResult(results);
		}

	}

	private MeasurementPanel panel;

	public MeasurementTool(FrameLoop frameLoop) {
		super(frameLoop, 47);
		flags = 1;
	}

	@Override
	public final void initialize() {
		// Without a monitor the activity goes back before super.initialize runs.
		if (settings.renderer.monitor == null) {
			ParamBus.notify("RTA not available", 0);
			navigator.goBack();
		} else {
			super.initialize();
			navigator.showError("Measure");
			if (panel == null) panel = new MeasurementPanel(navigator, this, this);
			MixerBase<?> mixer = settings.renderer;
			TimingOptions monitor = mixer.monitor;
			panel.source = monitor;
			panel.rtaSource.setParameter(monitor.delayIndex);
			panel.spectrumView.bind(mixer, null);
			panel.averageView.bindTrack(mixer);
			panel.spectrumView.child.setAveraging(50);
			Controller streamManager = mixer.getSession().getController();
			// The stream controller is flushed and then started, in that order.
			streamManager.flush();
			streamManager.start();
			navigator.showScreen(panel);
		}
	}

	@Override
	public final void finish() {
		if (panel != null) panel.dispose();
	}

	@Override
	public final void onResult(float[] results) {
		// Each result set replaces the state with a new one, discarding bands kept in an earlier
		// state.
		state = new MeasurementTool.State(settings.renderer);
		CoefficientSet measurement = new CoefficientSet();
		measurement.coefficients = new Coefficient[results.length];
		BaseConverter c = settings.renderer.levelSource.secondaryConverter;
		for (int i = 0; i < results.length; i++) {
			float result = results[i];
			// Each index's fraction of the length is mapped through the converter: with 100
			// results, index 25 maps from 0.25, and the last index maps from 0.99, never 1.
			float frequency = c
					.toValue(i * (1f / measurement.coefficients.length));
			measurement.coefficients[i] = new Coefficient(result, frequency);
		}
		state.spectrum = measurement;
		float average = 0;
		for (float f : results) {
			average += f;
		}
		// Empty results give 0/0 here, which is NaN.
		state.averageLevel = average / results.length;
		panel.averageView.setPreset(state.spectrum);
	}

	@Override
	public final void onClick(int id) {
		// Any click before a measurement asks about dummy data; once a state exists, only id 1
		// advances.
		if (state == null) {
			DialogPanel dlg = new DialogPanel(navigator,
					"No measurement started. Continue with dummy data?");
			dlg.setTitle("Warning");
			dlg.setOkButton("Yes", v -> startDummyMeasurement(v));
			dlg.setCancelButton("No", null);
			dlg.attachRows();
		} else if (id == 1) {
			EqualizerBase panel = (EqualizerBase) navigator.getActivity(48);
			panel.setState(state);
			navigator.show(panel);
		}
	}

	/**
	 * Fills 100 readings of -30, runs them through onResult, then advances as if Next step were
	 * pressed; v is ignored.
	 */
	private void startDummyMeasurement(int v) {
		float[] results = new float[100];
		Arrays.fill(results, -30);
		onResult(results);
		onClick(1);
	}

	/**
	 * Progress dialog that submits itself to the shared executor, updates its bar from the
	 * waiter's count on each draw, and delivers the collected values unless it was closed first.
	 */
	static final class MeasureTask extends LabelPanel implements Runnable {

		private final FitWaiter buffer;

		private boolean cancelled;

		private final TimingOptions source;
		private final FitCallback listener;

		private Thread thread;

		public MeasureTask(ActivityNavigator navigator, TimingOptions source,
				FitCallback listener) {
			super(navigator);
			this.source = source;
			this.listener = listener;
			setTitle("Measuring");
			setCaption("Collecting 50 samples...");
			float[] delayArray = source.delays.getValue();
			// The waiter has one slot per entry in the source's delays value.
			buffer = new FitWaiter(delayArray.length);
		}

		@Override
		public final void attachRows() {
			super.attachRows();
			// run checks this flag once waiting ends, so it must be cleared before the task is
			// submitted.
			cancelled = false;
			ThreadPools.environment.getExecutor().submit(this);
		}

		@Override
		public final void notifyClose() {
			cancelled = true;
			if (thread != null) thread.interrupt();
			super.notifyClose();
		}

		@Override
		public final void draw(GroupedSpriteBatch batch, float alpha) {
			// Progress is count over limit as a float: 10 of 50 gives 0.2.
			setValue(1f * buffer.count / buffer.limit);
			super.draw(batch, alpha);
		}

		@Override
		public final void run() {
			try {
				buffer.runAndWait(source.delays);
			} catch (InterruptedException e1) {}
			thread = null;
			if (cancelled) return;
			int length = buffer.buffers.length;
			float[] results = new float[length];
			for (int i = 0; i < length; i++) {
				results[i] = buffer.buffers[i].value;
			}
			// The callback runs on the pool thread, before the dialog is dismissed.
			listener.onResult(results);
			dismiss();
		}
	}

}
