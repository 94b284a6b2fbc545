/*
 * Gain range built with fixed arguments -52, -6, 1 and 0; it holds its ParamSet and is labelled
 * "Thr".
 */
package lorviDex.dynamics9;

final class ThresholdHighParam extends GainParam.GainRange {
	final ParamSet owner;

	ThresholdHighParam(ParamSet owner) {
		super(-52, -6, 1, 0);
		this.owner = owner;
	}
	
	@Override
	public final String getLabel() {
		return "Thr";
	}

}
