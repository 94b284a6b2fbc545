/*
 * Models one show cue as five connector-backed properties under a root key, all registered with
 * the targeter. When listen is set, a KeyListener routes parsed fields back through itemParsed.
 * The label is the number formatted as major.minor.sub followed by the name.
 */
package lorviDex.show;

import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.property.Property;

/**
 * Class providing access to cue information
 */
public final class Cue implements ItemParser, LabeledSelectable {
    private final int index;
    /** cue name **/
    public final Property<String> name;
    /** cue number **/
    public final Property<Integer> number;
    /** scene index **/
    public final Property<Integer> scene;
    /** bit index **/
    public final Property<Integer> bit;
    /** skip flag **/
    public final Property<Boolean> skip;

    public Cue(String root, int itemIndex, MixerBase<?> host, ValueListener targeter,
        boolean listen) {
        this.index = itemIndex;

        name = host.connector.createString(root + "/name", "",new InputValidator[0]);
        number = host.connector.createInteger(root + "/numb", 0);
        // Scene and bit start at -1 while number starts at 0, so a fresh cue is not selectable
        // until a nonzero number is parsed.
        scene = host.connector.createInteger(root + "/scene", -1);
        bit = host.connector.createInteger(root + "/bit", -1);
        skip = host.connector.createBoolean(root + "/skip", false);

        targeter.onValue(name, listen);
        targeter.onValue(number, listen);
        targeter.onValue(scene, listen);
        targeter.onValue(bit, listen);
        targeter.onValue(skip, listen);

        if (listen) {
            targeter.onRemoved(new KeyListener(
                    root, this));
        }
    }

    @Override
    public boolean isSelectable() {
        return number.getValue() != 0;
    }

    @Override
    public String getLabel() {
        return this.toString();
    }

    @Override
    public void itemParsed(int layer, String data) {
        // Depths 1 to 5 map to number, name, skip, scene and bit, and other depths are ignored;
        // numeric fields use Integer.parseInt, which throws NumberFormatException on non-numeric
        // text.
        switch (layer) {
            case 1:
                number.setValue(Integer.parseInt(data), null);
                break;
            default:
                break;
            case 2:
                name.setValue(data, null);
                break;
            case 3:
                // Skip is true only for the value 1; any other integer clears it.
                skip.setValue(Integer.parseInt(data) == 1, null);
                break;
            case 4:
                scene.setValue(Integer.parseInt(data), null);
                break;
            case 5:
                bit.setValue(Integer.parseInt(data), null);
                break;
        } 
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Digits are read from the right. 1234 gives sub 4, minor 3, major 2, and the fourth digit
        // adds 10, giving 12.3.4. For 12345 the fifth digit also adds 100, giving 123.4.5. Digits
        // beyond the fifth are dropped.
        int num = this.number.getValue();
        int sub = num % 10;
        num /= 10;
        int minor = num % 10;
        num /= 10;
        int major = num % 10;
        num /= 10;
        if (num > 0) {
            major += (num %10) * 10;
        }
        num /= 10;
        if (num > 0) {
            major += (num %10) * 100;
        }
        return b.append(major+ "." + minor + "." + sub)
                .append(" ").append(name.getValue()).toString();
    }
}
