/*
 * Holds four boolean link options under /config/linkcfg, each defaulting to true and registered
 * with the value listener. A KeyListener on that prefix passes parsed items to itemParsed, which
 * writes the matching flag.
 */
package lorviDex.settings3;

import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

@Singleton(key = "linkSet")
public final class LinkSettings implements ItemParser {

	public Property<Boolean> preamp;
	public Property<Boolean> eq;
	public Property<Boolean> dyn;
	public Property<Boolean> fdrMute;

	public LinkSettings(ValueListener valueListener,MixerBase<?> mixerBase) {
		// Each field is assigned inside the call, so it is set before it is registered.
		valueListener.onValue(this.preamp = mixerBase.connector.createBoolean("/config/linkcfg/preamp", true), true);
		valueListener.onValue(this.eq = mixerBase.connector.createBoolean("/config/linkcfg/eq", true), true);
		valueListener.onValue(this.dyn = mixerBase.connector.createBoolean("/config/linkcfg/dyn", true), true);
		valueListener.onValue(this.fdrMute = mixerBase.connector.createBoolean("/config/linkcfg/fdrmute", true), true);
		valueListener.onRemoved(new KeyListener("/config/linkcfg", this));
	}

	@Override
	public final void itemParsed(int i, String string) {
		// Item 1 is preamp, 2 is eq, 3 is dyn and 4 is fader mute. Any other index changes
		// nothing.
		switch (i) {
			case 1: {
				this.preamp.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
				break;
			}
			case 2: {
				this.eq.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
				break;
			}
			case 3: {
				this.dyn.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
				break;
			}
			case 4: {
				this.fdrMute.setValue(Boolean.valueOf(KeyListener.parseBoolean(string)),null);
				break;
			}
		}
	}
}
