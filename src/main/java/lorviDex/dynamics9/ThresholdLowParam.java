/*
 * Gain range built with fixed arguments -60, -3, 1 and 0; it holds its ParamSet and is labelled
 * "Thr".
 */
package lorviDex.dynamics9;

final class ThresholdLowParam extends GainParam.GainRange {
	final ParamSet owner;

	ThresholdLowParam(ParamSet owner) {
		super(-60, -3, 1, 0);
		this.owner = owner;
	}
	
	@Override
	public final String getLabel() {
		return "Thr";
	}
	
}
