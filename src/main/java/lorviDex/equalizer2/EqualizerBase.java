/*
 * Base for the auto EQ steps, each holding the State that one step hands to the next through
 * setState. State bundles the measured spectrum, its average level, the target channel and a bank
 * of four parametric bands.
 */
package lorviDex.equalizer2;

import lorviDex.activity.Activity2;
import lorviDex.channel.Channel;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.fit.CoefficientSet;
import lorviDex.fit.ParameterBank;
import lorviDex.mixer.MixerBase;
import lorviDex.runtime.FrameLoop;

public abstract class EqualizerBase extends Activity2 {

	public static int stepSize = 1;

	protected State state;

	public final void setState(State state) {
		this.state = state;
	}

	/**
	 * targetMode keeps its default of 0 here, matching State.index's default, so a fresh State
	 * takes CurveEqualizer's parametric path.
	 */
	public static int defaultMode = 1, counter, targetMode;

	public EqualizerBase(FrameLoop frameLoop, int activityIndex) {
		super(frameLoop, activityIndex);
	}

	@Override
	public void initialize() {
		navigator.showMessage("Auto EQ");
	}

	public static final class State {
		public int index, mode = 0;
		public CoefficientSet spectrum;
		public float averageLevel;
		public Channel filters;
		public final ConverterSet curve;
		public final ParameterBank bands;

		public State(MixerBase<?> mixer) {
			curve = new CompressorParams(mixer);
			bands = new ParameterBank(4, curve);
		}

	}

}
