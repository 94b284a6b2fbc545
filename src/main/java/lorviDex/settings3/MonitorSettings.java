/*
 * Registers under key "mon" a solo settings object with the same properties and parsing.
 */
package lorviDex.settings3;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.registry.Singleton;

@Singleton(key = "mon")
public final class MonitorSettings extends SoloSettings {

	public MonitorSettings(MixerBase<?> mixerBase, ValueListener valueListener) {
		super(mixerBase, valueListener);
	}
}
