/*
 * Represents one entry of the USB file listing as a string property holding its name, plus a type
 * property in which 1 marks the entry as enabled. The registry constructor binds name and type to
 * "/name" and "/type" under the given path and parses incoming items for them. The single-argument
 * constructor builds a local entry whose type is fixed at 1.
 */
package lorviDex.usbplayer;

import lorviDex.binding2.FlaggedStringSource;
import lorviDex.convert.Converters;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.registry2.PacketRegistry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class UsbEntry extends BaseProperty<String> implements FlaggedStringSource, ItemParser {
    public final Property<Integer> type;

    public UsbEntry(String mainPage) {
        super(mainPage);

        this.type = BaseProperty.createValue(1);
    }

    public UsbEntry(PacketRegistry value1, MixerBase<?> value2, String value3) {
        super(value1, value3 + "/name", "", Converters.STRING);

        this.type = value2.connector.createInteger(value3 + "/type", 0);
        value1.onValue(type, true);
        value1.onValue(this, true);
        value1.addKeyListener(new KeyListener(value3, this), false);
    }

    @Override
    public final boolean isEnabled() {
        // Only type 1 counts as enabled; type 0 does not.
        return type.getValue() == 1;
    }

    @Override
    public final void itemParsed(int n, String nm) {
        switch (n) {
            case 1:
                // Item 1 holds a type word: one starting with 'F' sets type 0 and anything else
                // sets 1; an empty string throws on charAt.
                boolean file = nm.charAt(0) == 'F';
                type.setValue((file ? 0 : 1), null);
                break;
            case 2:
                setValue(nm, null);
                break;
        }
    }
}
