/*
 * Models one show scene as name, notes and safes properties under a root key, all registered with
 * the targeter. When listen is set, a KeyListener routes parsed fields into itemParsed. A scene is
 * selectable once its name is nonempty.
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
 * Class providing access to scene information
 */
public final class Scene implements ItemParser, LabeledSelectable {
    public static String[] safeLabels = { "", "TB", "FX", "Mix Buses", "Chan Process",
            "Config", "HA", "OutPatch", "Routing I/O" };
    private final int index;
    /** scene name **/
    final public Property<String> name;
    /** scene notes **/
    final public Property<String> notes;
    /** safe counter **/
    final public Property<Integer> safes;

    public Scene(String root, int itemIndex, MixerBase<?> host, ValueListener targeter,
          boolean listen) {
        this.index = itemIndex;

        name = host.connector.createString(root + "/name", "",new InputValidator[0]);
        notes = host.connector.createString(root + "/notes", "",new InputValidator[0]);
        safes = host.connector.createInteger(root + "/safes", 0);

        targeter.onValue(name, listen);
        targeter.onValue(notes, listen);
        targeter.onValue(safes, listen);
        
        if (listen) {
            // Unlike Cue, the parser's KeyListener is passed to onValue with true rather than to
            // onRemoved.
            targeter.onValue(new KeyListener(
                    root, this), true);
        }
    }

    @Override
    public String getLabel() {
        // Labels are one-based, so index 0 named Intro gives "1 Intro".
        return (this.index + 1) + " " + this.name.getValue();
    }

    @Override
    public boolean isSelectable() {
        return !name.getValue().equals("");
    } 

    @Override
    public void itemParsed(int layer, String data) {
        switch (layer) {
            default:
                break;
            case 1:
                name.setValue(data, null);
                break;
            case 2:
                notes.setValue(data, null);
                break;
            case 3:
                // Safes is parsed with KeyListener.parseInteger rather than Integer.parseInt;
                // depths other than 1 to 3 are ignored.
                safes.setValue(KeyListener.parseInteger(data), null);
                break;
        } 
    }

    @Override
    public String toString() {
        // Returns the bare name, without the number that getLabel adds.
        return name.getValue();
    }
}
