/*
 * Adds the integer preference /-prefs/usbifcmode and claims item 3, which ConsoleSettings ignores.
 * All other items are passed to the parent parser.
 */
package lorviDex.settings3;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class UsbSettings extends ConsoleSettings {

	public final Property<Integer> ifcMode;

	public UsbSettings(ValueListener valueListener, MixerBase<?> mixerBase) {
		super(valueListener, mixerBase);
		this.ifcMode = mixerBase.connector.createInteger("/-prefs/usbifcmode", 0);
		valueListener.onValue(this.ifcMode, true);
	}

	@Override
	public final void itemParsed(int i, String string) {
		// Non-3 items are passed to the parent, so clock rate, names and mutes keep their parsing.
		if (i != 3) {
			super.itemParsed(i, string);
			return;
		}
		// A leading '2' gives 1 and anything else gives 0. For example, "2CH" gives 1 and "18CH"
		// gives 0. An empty string throws StringIndexOutOfBoundsException.
		if (string.charAt(0) == '2') {
			this.ifcMode.setValue(Integer.valueOf(1), null);
		} else {
			this.ifcMode.setValue(Integer.valueOf(0), null);
		}
	}
}
