/*
 * Inverted gain parameter built with fixed arguments 3, 1 and 0; it holds its ParamSet and is
 * labelled "Depth".
 */
package lorviDex.dynamics9;

final class DepthParam extends GainParam.InvertedGainParam {
	final ParamSet owner;

	DepthParam(ParamSet owner) {
		super(3, 1, 0);
		this.owner = owner;
	}

	@Override
	public final String getLabel() {
		return "Depth";
	}

}
