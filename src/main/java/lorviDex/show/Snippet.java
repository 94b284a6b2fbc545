package lorviDex.show;

import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.property.Property;

/**
 * Class providing access to snippet information
 */
public final class Snippet implements ItemParser, LabeledSelectable {
    /**
     * Section and tab labels are listed in display order; the masks below presumably index into
     * them.
     */
    public static final String[] channelSections = { "Preamp", "Config", "PEQ",
            "Gate/Dyn", "Insert", "Groups", "Fader/Pan", "Mute", "Send 1-8",
            "Send 9-12", "Send 13-16", "Send M/C", "Send Mtx" };
    public static final String[] tabNames =
            { "Config", "Solo", "Routing", "Out Patch" };

    private final int index;
    /** snippet name **/
    public Property<String> name;
    /** channels included **/
    public Property<Integer> channels;
    /** aux buses included **/
    public Property<Integer> auxBuses;
    /** main/groups included **/
    public Property<Integer> mainGroups;
    /**
     * Event type is parsed at depth 2, ahead of the channel masks.
     */
    public Property<Integer> eventType;

    /**
     * Create a new instance
     * @param rootKey root parameter for property keys
     * @param itemIndex index of this element
     * @param host instance of MixerBase
     * @param targeter ValueListener the properties are registered with
     * @param listen if true also register this snippet's parser
     */
    public Snippet(String rootKey, int itemIndex, MixerBase<?> host,
            ValueListener targeter, boolean listen) {
        this.index = itemIndex;

        name = host.connector.createString(rootKey + "/name", "",new InputValidator[0]);
        targeter.onValue(name, listen);
        eventType =
                host.connector.createInteger(rootKey + "/eventtyp", 0);
        targeter.onValue(eventType, listen);
        channels = host.connector.createInteger(rootKey + "/channels", 0);
        targeter.onValue(channels, listen);
        auxBuses = host.connector.createInteger(rootKey + "/auxbuses", 0);
        targeter.onValue(auxBuses, listen);
        mainGroups = host.connector.createInteger(rootKey + "/maingrps", 0);
        targeter.onValue(mainGroups, listen);
        // The parser is registered only when listening, so a non-listening snippet gets no parsed
        // updates.
        if (listen) {
            targeter.onValue(new KeyListener(
                    rootKey, this), true);
        }
    }

    /**
     * Test if this element is selectable
     * @return true if this element is selectable
     */
    @Override
    public boolean isSelectable() {
        return !name.getValue().equals("");
    }

    @Override
    public String getLabel() {
        // Labels are one-based, e.g. index 4 shows as "5 name".
        return (this.index+1) + " " + this.name.getValue();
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
                // Integer.parseInt throws on non-numeric data; depths outside 1 to 5 are ignored.
                eventType.setValue(Integer.parseInt(data), null);
                break;
            case 3:
                channels.setValue(Integer.parseInt(data), null);
                break;
            case 4:
                auxBuses.setValue(Integer.parseInt(data), null);
                break;
            case 5:
                mainGroups.setValue(Integer.parseInt(data), null);
                break;
        }
    }

    @Override
    public String toString() {
        return name.getValue();
    }
}
