/*
 * Represents one mix send of a channel. It registers level, on, and optionally pan and type
 * properties under a path prefix, then updates them from parsed item responses keyed 1 to 4. Sends
 * come in pairs: the first owns pan and type, and the second reuses the same property objects, so
 * a pan or type change on either send is seen by both.
 */
package lorviDex.strip;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.mixer.MixerBase;
import lorviDex.channel2.Send;
import lorviDex.converter.ConverterProvider;
import lorviDex.converter.ConverterSet;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.events.ValueListener;

public final class MixSend extends Send implements ItemParser {
    private final MixerBase<?> console;

    public MixSend(String prefix, ChannelSetup w, int safe, Send l) {
        // shares pan and type with the given send
        this(prefix, w, safe, false, null);
        // Takes the partner's property references after the delegating constructor, called with
        // hasPan false, skipped creating them, so both sends share them.
        pan = l.pan;
        tap = l.tap;
    }

    /**
     * constructor for a send that owns pan and type when hasPan is set
     */
    public MixSend(String p, ChannelSetup w, int index, boolean hasPan, ConverterProvider pType) {
        super(index);
        console = w.target;

        KeyListener listener = new KeyListener(p, this);
        boolean live = w.live;
        ValueListener session = w.lookup;
        // Level is created with the setup's colorConverter, while itemParsed normalizes through
        // console.levelSource.
        level = w.target.connector.createFloat(p + "/level",
                0f,
                w.context.colorConverter);
        session.onValue(level, live);
        enabled = w.target.connector.createBoolean(p + "/on",
                true);
        session.onValue(enabled, live);
        if (hasPan) {
            pan = w.target.connector.createFloat(p + "/pan",
                    0.5f,
                    w.context.panConverter);
            session.onValue(pan, live);
            tap = w.target.connector.createInteger(p + "/type",
                    0,
                    pType);
            session.onValue(tap, live);
        }
        // The KeyListener built above is only handed to the session for live setups.
        if (live) {
            session.onRemoved(listener);
        }
    }

    @Override
    public final boolean hasNoLevel() {
        // Type 5 is what itemParsed stores for GRP, so a send set to GRP reports no level. A send
        // without a type property never does.
        return tap != null && tap.getValue() == 5;
    }

    @Override
    public final void itemParsed(int i, String value) {
        ConverterSet converters = console.levelSource;
        switch (i) {
            case 1:
                enabled.setValue(KeyListener.parseBoolean(value), null);
                break;
            case 2:
                float level = KeyListener.parseLevel(value);
                float normalized = converters.colorConverter.toNormalized(level);
                this.level.setValue(normalized, null);
                break;
            case 3:
                // Float.parseFloat throws NumberFormatException on non-numeric text.
                float nPan = Float.parseFloat(value);
                float normalized1 = converters.panConverter.toNormalized(nPan);
                pan.setValue(normalized1, null);
                break;
            case 4:
                int ct;
                // Maps the tap name to its stored code; for example PRE stores 3. Any unrecognized
                // string falls back to 0, the same as IN/LC.
                switch (value) {
                    case "POST":
                        ct = 4;
                        break;
                    case "IN/LC":
                        ct = 0;
                        break;
                    case "<-EQ":
                        ct = 1;
                        break;
                    case "EQ->":
                        ct = 2;
                        break;
                    case "GRP":
                        ct = 5;
                        break;
                    case "PRE":
                        ct = 3;
                        break;
                    default:
                        ct = 0;
                }
                tap.setValue(ct, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final Property<Boolean> getControls(MixerBase<?> props) {
        // Odd-indexed sends get a fresh constant false property. For example, index 3 yields
        // false, while index 2 asks props.getEnabledState(2).
        if (index % 2 != 0)
            return BaseProperty.createValue(false);
        return props.getEnabledState(index);
    }

    @Override
    public final int getKind() {
        return 0;
    }
}
