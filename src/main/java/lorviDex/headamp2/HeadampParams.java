/*
 * Builds the two headamp properties for one index, a float gain that uses the model's gain
 * converter and a boolean phantom that defaults to false, and passes each to listener.onRemoved.
 */
package lorviDex.headamp2;

import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.util3.Formats;
import lorviDex.events.ValueListener;

public final class HeadampParams extends ChannelSettings
{
	public HeadampParams(MixerBase<?> model, ValueListener listener, int index)
	{
		// Both paths share this formatted index, so gain and phantom always sit under the same
		// headamp node.
		final String valueIndex = Formats.threeDigits(index);

		listener.onRemoved(gain = model.connector.createFloat(
				"/headamp/" + valueIndex +"/gain", 0, model.levelSource.gainConverter));

		listener.onRemoved(phantom = model.connector.createBoolean(
				"/headamp/" + valueIndex + "/phantom", false));
	}
}
