/*
 * Keeps a dotted IPv4 address string in step with four integer octet properties. Setting the
 * string from outside parses it and range-checks it, then pushes each part into its octet
 * property. A change on any octet reaches dataChanged, which rebuilds the string and stores it
 * without reparsing, because the source passed is this object. Item parsing writes octets by their
 * 1-based position, and two input validators are offered for editing.
 */
package lorviDex.gt;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mixer.MixerBase;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.ld.IpStringValidator;
import lorviDex.ld.Ipv4Validator;
import lorviDex.events.ValueListener;

public final class IpAddress extends BaseProperty
        implements ChangeListener, ItemParser {
    /**
     * Holds the four octet properties created by the mixer connector; index 0 is the first dotted
     * part.
     */
    private final Property<Integer>[] octets;

    // region Ip String

    @Override
    public final void setValue(Object value, Object source) {
        // The value must be a String, since any other type fails this cast.
        applyAddress((String) value, source);
    }

    public IpAddress(String name, ValueListener listener, MixerBase<?> mixer) {
        super("");

        octets = new Property[4];

        for (int i = 0; i < octets.length; i++) {
            // Octets are named '<name>/0' to '<name>/3', and each starts at 0.
            octets[i] = mixer.connector.createInteger(name + "/" + i, 0);
        }

        listener.onRemoved(new KeyListener(name, this));
        for(Property<Integer> oct : octets) {
            listener.onValue(oct, true);
            oct.addListener(this);
        }
    }

    // Updates coming from the octet properties only refresh the address string.
    private void applyAddress(
            String value, Object source) {

        if (source == this) {
            // Rebuilds from inside this class skip parsing, so dataChanged cannot loop back into
            // writing the octets again.
            super.setValue(value, source);
            return;
        }

        String[] parts = value.split("\\.");
        int[] octets = new int[4];
        // A value such as '10.0.1' splits into three parts and is ignored, with no change made.
        if (parts.length != 4) return;

        for (int i = 0; i < parts.length; i++) {
            // A non-numeric part aborts here before any octet is written.
            int unit;
            try {
                unit = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                return;
            }
            if (unit > 255 || unit < 0) {
                return;
            }
            octets[i] = unit;
        }

        for (int i = 0; i < 4; i++) {
            this.octets[i].setValue(octets[i], this);
        }

        // The string is stored last, after all four octet writes.
        super.setValue(value, source);
    }

    // endregion

    @Override
    public final void itemParsed(int position, String content) {
        // position is 1-based: 1 addresses octets[0], and 0 or any negative position is ignored.
        int index = position - 1;
        if (index < 0) return;
        octets[index].setValue(Integer.valueOf(content),
                null);
    }

    @Override
    public final InputValidator[] getOptions() {
        return new InputValidator[]
                {new Ipv4Validator(),
                        new IpStringValidator()};
    }

    @Override
    public final void dataChanged(Object data,
                                  Object source, Object origin) {
        applyAddress(octets[0].getValue() + "." +
                        octets[1].getValue() + "." +
                        octets[2].getValue() +
                        "." + octets[3].getValue(),
                this);
    }
}
