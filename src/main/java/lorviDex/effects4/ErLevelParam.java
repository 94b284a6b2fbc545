/*
 * Scaled parameter labelled ER LVL that keeps a reference to the Vss3Reverb passed in.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class ErLevelParam extends ScaledParam
{
	final Vss3Reverb owner;

	ErLevelParam(final Vss3Reverb owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public String getLabel()
	{
		return "ER LVL";
	}
}
