package lorviDex.channel7;

import lorviDex.params.ParamFactory;
import lorviDex.property.Property;

/**
 * Parameters a processing module exposes to its channel view.
 */
public interface FillView
{
	Property<Float> getLevelParam();

	ParamFactory[] getGainParams();

	Property<Boolean> getOnParam();

	Property<Integer> getModelParam();
}
