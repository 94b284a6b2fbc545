/*
 * Setup screen for a reference-based equalizer calculation: it shows the measured response and a
 * target curve and lets the user pick a measure weighting, a target channel and the EQ type.
 * initialize loads the shared EqualizerBase.State into the panel's properties and binds selectors,
 * graphs and the gain slider. The Calculate button calls onClick, which writes the panel's choices
 * back into the state and passes it to the CurveEqualizer activity, unless the channel has no
 * usable EQ. Changing the weighting property re-derives the measurement graph through
 * applyWeighting. isFinished goes back to activity 47, and finish disposes the panel so the next
 * visit builds a fresh one.
 */
package lorviDex.equalizer2;

import lorviDex.analyzer.EqualizerPreamp;
import lorviDex.channel13.ValueButton;
import lorviDex.channel14.FilterBandView;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;
import lorviDex.fit.CoefficientSet;
import lorviDex.mo.Color;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.fader.VerticalSlider;
import lorviDex.spacing.Spacer;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.util3.KeyedValue;
import lorviDex.ui.knob.ValueWidget;
import lorviDex.weighting.Weighting;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class EqualizerScreen extends EqualizerBase implements ClickListener {
	private EqualizerPanel panel;
	
	public EqualizerScreen(FrameLoop frameLoop) {
		super(frameLoop, 48);
		// Set to 1 here; how flags is read is handled by the base classes.
		this.flags = 1;
	}

	@Override
	public final boolean isFinished() {
		// Going back always returns to activity 47, which must be an EqualizerBase.
		EqualizerBase previous = (EqualizerBase) this.navigator.getActivity(47);
		this.navigator.show(previous);
		return true;
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.navigator.showError("Reference");
		// The panel is rebuilt only after finish has disposed it; otherwise the existing one is
		// reused and rebound below.
		if (this.panel == null) {
			this.panel = new EqualizerPanel(this.navigator, this);
		}
		
		EqualizerPanel view = this.panel;
		EqualizerBase.State state = this.state;
		MixerBase mixer = this.settings.renderer;
		// settings is assigned before the weighting is set, as any change notification runs
		// applyWeighting, which reads settings.spectrum.
		view.settings = state;
		view.weighting.setValue(state.mode, null);
		view.eqType.setValue(state.index, null);
		SignalListBase filterSelector = view.measureFilterSelector;
		Property<Integer> weighting = view.weighting;
		// The option values are what state.mode stores and Weighting.create receives: 1 for
		// A-Weighted, 0 for Flat.
		KeyedValue[] values = new KeyedValue[2];
		KeyedValue aWeighted = KeyedValue.of("A-Weighted", 1);
		values[0] = aWeighted;
		values[1] = KeyedValue.of("Flat", 0);
		filterSelector.bindOptions(weighting, values);
		KeyedValue[] eqValues = new KeyedValue[] {
			KeyedValue.of("PEQ"), KeyedValue.of("GEQ")
		};
		view.eqSelector.bindOptions(view.eqType, eqValues);
		// Inputs come first and mixes after, so channelIndex maps straight into this list; with 3
		// inputs and 2 mixes, indices 0 to 2 are inputs and 3 and 4 are mixes.
		view.channelNames = new ArrayList<>();
		view.channelNames.addAll(mixer.model.inputs.selectRange(mixer.channels));
		view.channelNames.addAll(mixer.model.mixes.selectRange(mixer.channels));
		
		KeyedValue[] channelValues = new KeyedValue[view.channelNames.size()];
		for (int i = 0; i < view.channelNames.size(); i++) {
			channelValues[i] = KeyedValue.of(view.channelNames.get(i).toString());
		}
		view.targetSelector.bindOptions(view.channelIndex, channelValues);
		view.responseGraph.bindTrack(mixer);
		BaseConverter converter = view.responseGraph.child.levelConverter;
		// The stored average level is converted to a normalized slider position with the graph's
		// level converter; onClick converts back with the same converter.
		view.gain.setValue(converter.toNormalized(state.averageLevel), null);
		view.responseGraph.bindGain(view.gain);
		view.spectrumView.setFilterSettings(state.bands, state.curve);
		view.targetCurveEditor.bindSourceFull(view.gain, view.responseGraph.child.levelConverter, "Baseline");
		// Called explicitly so the graph shows the weighted spectrum even when setting the value
		// raised no notification.
		view.applyWeighting(view.weighting.getValue());
		this.navigator.showScreen(this.panel);
	}

	@Override
	public final void finish() {
		// Disposing and dropping the panel makes the next initialize build a new one.
		EqualizerPanel view = this.panel;
		if (view != null) {
			view.dispose();
			this.panel = null;
		}
	}

	@Override
	public final void onClick(int id) {
		EqualizerBase.State state = this.state;
		EqualizerPanel view = this.panel;
		// Each panel control is copied back into the state here: gain into averageLevel, EQ type
		// into index, weighting into mode and the chosen channel into filters.
		state.averageLevel = view.responseGraph.child.levelConverter.toValue(view.gain.getValue().floatValue());
		this.state.index = this.panel.eqType.getValue().intValue();
		this.state.mode = this.panel.weighting.getValue().intValue();
		EqualizerBase.State current = this.state;
		EqualizerPanel currentView = this.panel;
		current.filters = currentView.channelNames.get(currentView.channelIndex.getValue().intValue());
		// When the EQ type equals the inherited defaultMode and findEqParams yields nothing for
		// the chosen channel on this renderer, the user is told and stays on this screen.
		if (this.state.index == defaultMode && this.state.filters.findEqParams(this.settings.renderer) == null) {
			ParamBus.notify("Target channel has no GEQ", 0);
		} else {
			// Activity 49 must be a CurveEqualizer; it receives the whole state before being
			// shown.
			CurveEqualizer curveEqualizer = (CurveEqualizer) this.navigator.getActivity(49);
			curveEqualizer.setState(this.state);
			this.navigator.show(curveEqualizer);
		}
	}

	static final class EqualizerPanel extends SimpleContainer implements ChangeListener {
		private final ValueButton calculateButton = new ValueButton(this.navigator, "Calculate", 2);
		private final Label channelLabel = new Label(this.navigator, "Channel");
		final SignalListBase targetSelector = new SignalListBase(this.navigator, "Target");
		private final Label eqLabel = new Label(this.navigator, "EQ");
		final SignalListBase eqSelector = new SignalListBase(this.navigator, "EQ");
		private final Label measureFilterLabel = new Label(this.navigator, "Measure Filter");
		final SignalListBase measureFilterSelector = new SignalListBase(this.navigator, "Measure Filter");
		private final Label measurementLabel = new Label(this.navigator, "Measurement");
		final EqualizerPreamp responseGraph = new EqualizerPreamp(this.navigator);
		private final Label targetSetupLabel = new Label(this.navigator, "Target setup");
		private final Panel targetSetupView = new Panel(this.navigator);
		final ValueWidget targetCurveEditor = new VerticalSlider(this.navigator);
		private final Label targetCurveLabel = new Label(this.navigator, "Target curve");
		final Property<Integer> channelIndex = BaseProperty.createValue(0);
		final Property<Integer> eqType = BaseProperty.createValue(0);
		final Property<Integer> weighting = BaseProperty.createValue(0);
		List<Channel> channelNames;
		State settings;
		Property<Float> gain = BaseProperty.createValue(0.0f);
		final FilterBandView spectrumView;

		/**
		 * Listener on the weighting property, so the value is always an Integer weighting code.
		 */
		@Override
		public final void dataChanged(Object value, Object source, Object origin) {
			this.applyWeighting((Integer) value);
		}
		
		public EqualizerPanel(ActivityNavigator navigator, ClickListener calculateListener) {
			super(navigator);
			// The spectrum view takes its colours from the current session's renderer model
			// endpoints.
			Color[] colors = navigator.context.getSession().renderer.model.endpoints;
			this.spectrumView = new FilterBandView(navigator, true, true, true, 50, colors);
			this.calculateButton.clickListener = calculateListener;
			this.weighting.addListener(this);
			this.addChild(this.targetSetupView);
			this.addChild(this.targetSetupLabel);
			this.addChild(this.channelLabel);
			this.addChild(this.targetSelector);
			this.addChild(this.eqLabel);
			this.addChild(this.eqSelector);
			this.addChild(this.measureFilterLabel);
			this.addChild(this.measureFilterSelector);
			this.addChild(this.targetCurveEditor);
			this.addChild(this.measurementLabel);
			this.addChild(this.responseGraph);
			this.addChild(this.targetCurveLabel);
			this.addChild(this.spectrumView);
			this.addChild(this.calculateButton);
		}

		@Override
		public final void showOff() {
			float unitWidth = Layout.UNIT_WIDTH;
			LinearLayout settingsColumn = new SpreadLayout(0, Layout.GAP);
			LinearLayout selectorRow = new LinearLayout2(0, Layout.GAP);
			selectorRow.addChild(this.measureFilterLabel);
			selectorRow.addChild(this.measureFilterSelector);
			selectorRow.addChild(new Spacer(this.navigator, this.measureFilterSelector));
			selectorRow.addChild(this.channelLabel);
			selectorRow.addChild(this.targetSelector);
			selectorRow.addChild(this.eqLabel);
			selectorRow.addChild(this.eqSelector);
			settingsColumn.addChild(selectorRow.asLayout());
			settingsColumn.addChild(this.targetCurveEditor);
			
			// Horizontal layout: selectors and target curve editor on the left, the two graphs in
			// the centre and the Calculate button on the right.
			ConstraintLayout root = new ConstraintLayout(Layout.GAP);
			root.horizontalMode = 1;
			root.setLeft(new ScaffoldLayout(this.targetSetupLabel, this.targetSetupView, settingsColumn.asLayout()).asLayout());
			this.responseGraph.setSize(unitWidth * 4.0f, Layout.UNIT_HEIGHT * 3.0f);
			this.spectrumView.setSize(unitWidth * 4.0f, Layout.UNIT_HEIGHT * 3.0f);
			// Measurement and target curve are added with weights 1.0 and 1.5.
			WeightedLayout graphs = new WeightedLayout(2);
			ConstraintLayout measurement = new ConstraintLayout(0.0f);
			measurement.setTop(this.measurementLabel);
			measurement.center = this.responseGraph;
			graphs.addChild(measurement.asLayout(), 1.0f);
			ConstraintLayout targetCurve = new ConstraintLayout(0.0f);
			targetCurve.setTop(this.targetCurveLabel);
			targetCurve.center = this.spectrumView;
			graphs.addChild(targetCurve.asLayout(), 1.5f);
			root.center = graphs.asLayout();
			
			LinearLayout buttonRow = new LinearLayout2(4, Layout.GAP);
			buttonRow.addChild(new Spacer(this.navigator));
			buttonRow.addChild(this.calculateButton);
			root.setRight(buttonRow.asLayout());
			
			root.onBounds(this.x, this.y, this.width, this.height);
		}
		
		/**
		 * Weights the result of settings.spectrum.copy() rather than settings.spectrum itself, so
		 * each call starts from the same source whatever weighting was applied before; settings
		 * must be set first.
		 */
		public final void applyWeighting(Integer value) {
			Weighting measureWeighting = Weighting.create(value.intValue());
			CoefficientSet coefficients = this.settings.spectrum.copy();
			measureWeighting.applyTo(coefficients);
			this.responseGraph.setPreset(coefficients);
		}
	}
}
