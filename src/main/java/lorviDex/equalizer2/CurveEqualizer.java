/*
 * Turns a stored measurement into an equalizer correction and writes it to a channel's filters
 * when Apply is pressed. initialize weights the measured spectrum and sums the response of the
 * bands already in state.bands. It then takes one of two paths: it solves parametric gains with
 * CurveFitter when state.index equals targetMode, or otherwise places peaks one at a time on the
 * channel's graphic EQ band frequencies. The parametric outcome is kept in the bands field and the
 * graphic EQ outcome in targetCurve. onClick, wired to ResultPanel's Apply button, copies
 * whichever of the two was built into the channel.
 */
package lorviDex.equalizer2;

import lorviDex.analyzer.BandSliders;
import lorviDex.analyzer.EqualizerPreamp;
import lorviDex.channel.Channel;
import lorviDex.channel13.ValueButton;
import lorviDex.channel14.FilterBandView;
import lorviDex.channel14.GroupPanel;
import lorviDex.spacing.Spacer;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.ParametricBand;
import lorviDex.eq.GraphicEqParams;
import lorviDex.event.ParamBus;
import lorviDex.filter.BandResponse;
import lorviDex.fit.CoefficientSet;
import lorviDex.fit.CoefficientSet.Coefficient;
import lorviDex.fit.Correction.CorrectionBand;
import lorviDex.fit.Correction.CorrectionBuffer;
import lorviDex.fit.CurveFitter;
import lorviDex.fit.ParameterBank;
import lorviDex.fit.PeakFinder;
import lorviDex.fit.PeakFinder.Peak;
import lorviDex.fit.PeakFinder.PeakFit;
import lorviDex.mo.Color;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.scale.ScaledConverter;
import lorviDex.signal.MathUtils;
import lorviDex.signal.NearestIndex;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.util3.Formats;
import lorviDex.weighting.Weighting;
import lorviDex.widget.SimpleContainer;

/**
 * Implements ClickListener so that ResultPanel's Apply button calls onClick on this activity.
 */
public final class CurveEqualizer extends EqualizerBase implements ClickListener {

	public CurveEqualizer(FrameLoop frameLoop) {
		super(frameLoop, 49);
		flags = 1;
	}

	@Override
	public final boolean isFinished() {
		// Leaving this step hands the shared State to the activity registered under index 48 and
		// shows it; the method returns true in every case.
		EqualizerBase panel = (EqualizerBase) navigator.getActivity(48);
		panel.setState(state);
		navigator.show(panel);
		return true;
	}

	private ResultPanel resultPanel;
	/**
	 * bands is set only in the parametric branch of initialize and targetCurve only in the graphic
	 * EQ branch; onClick reads the one that matches state.index.
	 */
	private ParameterBank bands;
	private TargetCurve targetCurve;

	@Override
	public final void initialize() {
		super.initialize();
		navigator.showError("Result");
		// The panel is built when the step is entered and released again in finish.
		if (resultPanel == null) resultPanel = new ResultPanel(navigator, this);
		final MixerBase<?> mixer = settings.renderer;
		Weighting weighting = Weighting.create(state.mode);
		// Weighting is applied to the set returned by copy(), and that weighted set is what the
		// fitter and bindMeasurement receive.
		CoefficientSet spectrum = state.spectrum.copy();
		weighting.applyTo(spectrum);
		ScaledConverter eqLimitConverter = mixer.levelSource.bandSet;
		CurveFitter fitter = new CurveFitter(spectrum, state.averageLevel);
		// existing: apply current curve
		ParameterBank existing = state.bands;
		// response holds, per spectrum coefficient, the sum of the contributions of every existing
		// band; with no existing bands it stays all zero.
		final float[] response = new float[spectrum.coefficients.length];
		float[] computed = new float[response.length];
		BandResponse bx = new BandResponse(spectrum.toArray());
		for (int i = 0; i < existing.bands.length; i++) {
			Band band = existing.bands[i];
			// computed is scratch that each band's process call overwrites, so its values must be
			// added into response before the next band runs.
			band.process(bx, computed, 0, true);
			for (int j = 0; j < response.length; j++) {
				response[j] += computed[j];
			}
		}
		// state.index picks the path: a value equal to targetMode gives a parametric fit, and any
		// other value gives the graphic EQ path.
		if (state.index == targetMode) {
			// solve for best result
			CorrectionBuffer lastFit = fitter.solveGains(state.filters, eqLimitConverter, response);
			// One output band is created per fitted correction band, all on the mixer's level
			// source.
			bands = new ParameterBank(lastFit.bands.length, mixer.levelSource);
			for (int i = 0; i < lastFit.bands.length; i++) {
				Band band = bands.bands[i];
				CorrectionBand correction = lastFit.bands[i];
				// Each fitted band's freq, gain and Q are filled from the correction's frequency,
				// limit and weight fields in that order.
				fitter.applyValue(correction.frequency, band.getFreq());
				fitter.applyValue(correction.limit, band.getGain());
				fitter.applyValue(correction.weight, band.getQ());
			}
			// The fitted curve feeds the result spectrum view and the fitted bands feed eqGraph.
			resultPanel.setResult(lastFit.fit);
			resultPanel.eqGraph.setFilterSettings(bands, mixer.levelSource);
		} else {
			// find peaks
			GraphicEqParams targetParams = state.filters.findEqParams(mixer);
			// With no graphic EQ on the channel the user is notified and sent back, and
			// targetCurve is left unset.
			if (targetParams == null) {
				ParamBus.notify("GEQ not available anymore", 0);
				navigator.goBack();
			} else {
				PeakFinder finder = new PeakFinder();
				CoefficientSet correction = fitter.coefficients;
				CoefficientSet normalizedCorrection = fitter.coefficients;
				// average is the mean gain of the fitter's coefficients; gains of 2, 4 and 6 give
				// 4. An empty coefficient array gives 0/0, which is NaN.
				float average = 0;
				for (Coefficient c : normalizedCorrection.coefficients) {
					average += c.gain;
				}
				average /= normalizedCorrection.coefficients.length;
				final PeakFit peakFit = new PeakFit();
				// peakFit.fit starts from a copy of the correction and receives each placed peak's
				// response, so it ends as the predicted result spectrum.
				peakFit.fit = correction.copy();
				{
					// apply inverse
					CoefficientSet inverseCorrection = correction.copy();
					// Subtracting response removes what the existing bands already contribute at
					// each coefficient.
					for (int i = 0; i < inverseCorrection.coefficients.length; i++) {
						Coefficient co = inverseCorrection.coefficients[i];
						co.gain -= response[i];
					}
					float[] gainFrequencies = targetParams.getBandFrequencies();
					peakFit.values = new float[gainFrequencies.length];
					// Each spectrum coefficient is mapped to the graphic EQ band with the nearest
					// frequency, so several coefficients can share one band index.
					for (int i = 0; i < inverseCorrection.coefficients.length; i++) {
						Coefficient co = inverseCorrection.coefficients[i];
						int j = NearestIndex.nearestIndex(gainFrequencies, co.frequency);
						finder.indexMap.put(i, j);
						//@formatter:off
					new StringBuilder("RTA ").append(Formats.formatDecimal(co.frequency, 0, false))
							.append(" Hz -> ").append(Formats.formatDecimal(gainFrequencies[j], 0, false)).append(" Hz");
					//@formatter:on
					}
					// The weight shared by all bands comes from the spacing of the first two band
					// frequencies in octaves: bands at 1000 and 2000 Hz give log2(2) = 1 in either
					// order, and bandwidthFactor turns that into the weight. At least two band
					// frequencies are needed here.
					float weight = (float) MathUtils.bandwidthFactor(
							Math.log(Math.max(gainFrequencies[1], gainFrequencies[0])
									/ Math.min(gainFrequencies[1], gainFrequencies[0]))
									/ Math.log(2.0));
					// In targetBuffer the limit field carries each band's centre frequency and the
					// frequency field later carries its gain, which is the order fillPeak reads
					// them in.
					CorrectionBuffer targetBuffer = new CorrectionBuffer(gainFrequencies.length);
					for (int i = 0; i < gainFrequencies.length; i++) {
						targetBuffer.bands[i].limit = gainFrequencies[i];
						targetBuffer.bands[i].weight = weight;
					}
					// currentResponse is built from the inverse correction before the shift by
					// average; result is scratch that each peak reuses.
					final float[] empty = inverseCorrection.toArray(), result = new float[inverseCorrection.coefficients.length];
					BandResponse currentResponse = new BandResponse(empty);
					inverseCorrection.shiftAll(average);
					// Each pass picks a peak, maps it to its graphic EQ band, excludes that band,
					// and sets the band's gain to the negated peak amplitude, so a peak of 6 gives
					// -6. That band's response is then added to both the working set and the
					// predicted result. The loop ends only when pickPeak returns null.
					PEAKTEST: for (;;) {
						Peak peak = finder.pickPeak(inverseCorrection);
						if (peak == null) break PEAKTEST;
						int targetIndex = finder.indexMap.get(peak.index);
						finder.excluded.add(targetIndex);
						CorrectionBand band = targetBuffer.bands[targetIndex];
						band.frequency = -peak.amplitude;
						currentResponse.fillPeak(band.limit, band.frequency, band.weight, result, 1.0);
						for (int i = 0; i < result.length; i++) {
							inverseCorrection.coefficients[i].gain += result[i];
							peakFit.fit.coefficients[i].gain += result[i];
						}
					}
					// Band gains are copied out in band order, giving one level per graphic EQ
					// band.
					for (int i = 0; i < gainFrequencies.length; i++) {
						peakFit.values[i] = targetBuffer.bands[i].frequency;
					}
				}
				// Levels are converted through the first graphic EQ property's converter, so the
				// channel needs at least one band property.
				targetCurve = new TargetCurve(peakFit.values, targetParams.getBandFrequencies(),
						targetParams.getValues()[0].getConverter2());
				resultPanel.setResult(peakFit.fit);
				resultPanel.eqControl.loadData(targetCurve);
				resultPanel.eqControl.setVisible(true);
			}
		}
		// Runs after either branch, including the one that went back, and binds the weighted
		// spectrum to the measurement view.
		resultPanel.bindMeasurement(state, spectrum, mixer);
		navigator.showScreen(resultPanel);
	}

	@Override
	public final void finish() {
		// The null check lets finish run before initialize or a second time, and clearing the
		// field makes the next initialize build a fresh panel.
		if (resultPanel != null) {
			resultPanel.dispose();
			resultPanel = null;
		}
	}

	@Override
	public final void onClick(int id) {
		// target is the channel that receives the result and is named in the final notification.
		Channel target = state.filters;
		if (state.index == targetMode) {
			// Bands are copied by index, so fills must hold at least as many entries as the fitted
			// bank.
			ParametricBand[] fills = target.auxGroup.getBands2();
			for (int i = 0; i < bands.bands.length; i++) {
				Band src = bands.bands[i];
				ParametricBand dst = fills[i];
				Property<Integer> typeProperty = dst.type;
				// The filter type is changed only when the band exposes a type property with a
				// lookup converter.
				if (typeProperty != null
						&& typeProperty.getConverter2() != null) {
					LookupEntry[] options = typeProperty.getConverter2().getOptions();
					for (int j = 0; j < options.length; j++) {
						LookupEntry entry = options[j];
						// Every option with key 0 is applied; if several match, the last one
						// wins.
						if (entry.key == 0) {
							typeProperty.setValue(entry.code, this);
						}
					}
				}
				// Freq, gain and Q values are copied from the fitted bands in that order.
				dst.freq.setValue(src.getFreq().getValue(), this);
				dst.gain.setValue(src.getGain().getValue(), this);
				dst.q.setValue(src.getQ().getValue(), this);
			}
		} else {
			// The graphic EQ is looked up again here instead of being reused from initialize.
			GraphicEqParams targetParams = state.filters
					.findEqParams(settings.renderer);
			if (targetParams == null) {
				ParamBus.notify("GEQ missing", 0);
			} else {
				Property<Float>[] targetValues = targetParams.getValues();
				Property<Float>[] fit = targetCurve.properties;
				// Only as many values as the shorter array holds are copied, so extra bands on
				// either side are left unchanged.
				for (int i = 0; i < Math.min(targetValues.length, fit.length); i++) {
					targetValues[i].setValue(fit[i].getValue(), this);
				}
			}
		}
		// This notification is sent on every path, including when the graphic EQ was missing.
		ParamBus.notify("EQ applied to " + target.toString(), 0);
	}

	/**
	 * Holds the read-only measurement and target views plus the result editors; CurveEqualizer
	 * fills it through setResult, eqGraph, eqControl and bindMeasurement.
	 */
	static final class ResultPanel extends SimpleContainer {

		protected State state;

		/**
		 * Its id is 0, but CurveEqualizer.onClick does not read the id.
		 */
		private final ValueButton applyButton = new ValueButton(navigator, "Apply", 0);

		private final Label measurementView = new Label(navigator, "Measurement"),
				spectrumView = new Label(navigator, "Target curve"),
				resultView = new Label(navigator, "Result spectrum");
		private final EqualizerPreamp spec = new EqualizerPreamp(navigator);
		private final EqualizerPreamp result = new EqualizerPreamp(navigator);
		/**
		 * graph shows the state's bands without editing, eqGraph shows the fitted parametric bands
		 * and eqControl the graphic EQ levels. The last two share one overlay cell and both start
		 * hidden.
		 */
		private final FilterBandView graph;
		final FilterBandView eqGraph;
		final GroupPanel eqControl;
		private final Label resultEqLabel = new Label(navigator, "Result EQ");

		public ResultPanel(ActivityNavigator navigator, ClickListener nextStep) {
			super(navigator);
			final Color[] colors = navigator.context.getSession().renderer.model.endpoints;
			graph = new ReadOnlyGraph(this, navigator, colors);
			eqGraph = new FilterBandView(navigator, true, true, true, 50,
					colors);
			eqGraph.setVisible(false);
			eqControl = new GroupPanel(navigator);
			eqControl.setVisible(false);
			applyButton.clickListener = nextStep;
			addChild(applyButton);
			addChild(measurementView);
			addChild(spec);
			addChild(spectrumView);
			addChild(graph);
			addChild(resultView);
			addChild(result);
			addChild(resultEqLabel);
			addChild(eqGraph);
			addChild(eqControl);
		}

		/**
		 * Binds both preamp views to the mixer, converts averageLevel into the spectrum view's
		 * normalized level range to use as its gain, and shows the measured spectrum and the
		 * state's bands.
		 */
		public final void bindMeasurement(State newState, CoefficientSet spectrum,
				MixerBase<?> mixer) {
			state = newState;
			spec.bindTrack(mixer);
			result.bindTrack(mixer);
			BandSliders sliders = spec.child;
			BaseProperty noiseLevel = BaseProperty
					.createValue(sliders.levelConverter.toNormalized(newState.averageLevel));
			spec.bindGain(noiseLevel);
			spec.setPreset(spectrum);
			graph.setFilterSettings(newState.bands, newState.curve);
		}

		public final void setResult(CoefficientSet coefficients) {
			result.setPreset(coefficients);
		}

		@Override
		public final void showOff() {
			// Builds a two-row grid, with measurement and target curve on top and result spectrum
			// and result EQ below, each row split 1 to 1.5. The Apply button sits after a spacer
			// in a column on the right.
			ConstraintLayout rtaResults = new ConstraintLayout(0);
			rtaResults.setTop(measurementView);
			rtaResults.center = spec;
			ConstraintLayout targetResults = new ConstraintLayout(0);
			targetResults.setTop(spectrumView);
			targetResults.center = graph;
			WeightedLayout inputResults = new WeightedLayout(2);
			inputResults.addChild(rtaResults.asLayout(), 1);
			inputResults.addChild(targetResults.asLayout(), 1.5f);
			ConstraintLayout outputResults = new ConstraintLayout(0);
			outputResults.setTop(resultView);
			outputResults.center = result;
			ConstraintLayout outputParams = new ConstraintLayout(0);
			outputParams.setTop(resultEqLabel);
			outputParams.center = new OverlayLayout(eqGraph, eqControl).asLayout();
			WeightedLayout outputGrid = new WeightedLayout(2);
			outputGrid.addChild(outputResults.asLayout(), 1);
			outputGrid.addChild(outputParams.asLayout(), 1.5f);
			WeightedLayout grid = new WeightedLayout(1);
			grid.addChild(inputResults.asLayout(), 1);
			grid.addChild(outputGrid.asLayout(), 1);
			ConstraintLayout layout = new ConstraintLayout(Layout.unit);
			layout.center = grid.asLayout();
			LinearLayout buttons = new LinearLayout2(4, Layout.unit);
			buttons.addChild(new Spacer(navigator));
			buttons.addChild(applyButton);
			layout.setRight(buttons.asLayout());
			// The layout is rebuilt on every call and given this container's current bounds.
			layout.asLayout().onBounds(x, y, width, height);
		}
	}

	/**
	 * Exposes the computed levels through GraphicEqParams so eqControl can load them and onClick
	 * can copy them to the channel.
	 */
	static final class TargetCurve implements GraphicEqParams {
		/**
		 * Holds the array passed as gains, which initialize fills with band frequencies;
		 * getBandFrequencies returns it as is.
		 */
		private final float[] gains;
		final Property<Float>[] properties;

		@SuppressWarnings("unchecked")
		public TargetCurve(float[] levels, float[] gains, BaseConverter c) {
			this.gains = gains;
			properties = new Property[levels.length];
			for (int i = 0; i < properties.length; i++) {
				// Each level goes through c's normalize and raw round trip, so the stored value is
				// what that round trip yields rather than the level itself.
				float value = c.toNormalized(levels[i]);
				properties[i] = BaseProperty.createNumber(c.toRaw(value), c);
			}
		}

		@Override
		public final Property<Float>[] getValues() {
			return properties;
		}

		@Override
		public final float[] getBandFrequencies() {
			return gains;
		}

		@Override
		public final Property<Boolean> getEnabled() {
			return null;
		}

	}
}
