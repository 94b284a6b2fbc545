/*
 * Gain range built with fixed arguments -10, 16, 1 and 0, the same pair that LabelledRangeParam
 * preset 7 uses, labelled "Trim".
 */
package lorviDex.dynamics9;

final class TrimParam extends GainParam.GainRange {
	final ParamSet owner;

	TrimParam(ParamSet owner) {
		super(-10, 16, 1, 0);
		this.owner = owner;
	}

	@Override
	public final String getLabel() {
		return "Trim";
	}

}
