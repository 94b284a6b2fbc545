package lorviDex.transport;

import lorviDex.binding2.AbstractBinding;
import lorviDex.binding4.Toggle;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * Toggle bound to a transport state string; {@link #state} holds the label for the current state.
 */
public abstract class TransportState extends AbstractBinding<Boolean, String> implements Toggle {
    /**
     * Starts empty; each subclass constructor writes its default label, and getValue rewrites it
     * on every read to match the source string.
     */
    public final Property<String> state = BaseProperty.createString("");

    public TransportState(Property<String> source) {
        super(source);
    }

    @Override
    public final Property<String> getNameSource() {
        return state;
    }
}
