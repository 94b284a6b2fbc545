/*
 * Scaled parameter labelled REV LVL that keeps a reference to the Vss3Reverb passed in.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class RevLevelParam extends ScaledParam
{
	final Vss3Reverb owner;

	RevLevelParam(Vss3Reverb owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public String getLabel()
	{
		return "REV LVL";
	}
}
