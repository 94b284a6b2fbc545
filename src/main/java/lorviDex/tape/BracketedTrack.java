package lorviDex.tape;

import lorviDex.binding2.FlaggedStringSource;
import lorviDex.convert.Converters;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;

/**
 * String property whose flag is set when the value is enclosed in [brackets].
 */
public final class BracketedTrack extends BaseProperty<String> implements FlaggedStringSource {

    public BracketedTrack(final PacketRegistry owner, final String key, final String value) {
        super(owner, key, value, Converters.STRING);
    }

    /**
     * The flag is set only when the text both starts with "[" and ends with "]". A null value
     * leaves it clear, and so does an empty string, because it has neither bracket.
     */
    @Override
    public final boolean isEnabled() {
        return value != null && value.startsWith("[") && value.endsWith("]");
    }
}
