/*
 * Holds an integer property whose converter comes from an optional provider. Setting a value
 * stores it, notifies listeners and, for changes that carry an origin, hands the binding to the
 * store. The strips below use it for a channel's pre-source setting and for its registered enabled
 * flag.
 */
package lorviDex.labels2;

import lorviDex.converter.ConverterProvider;
import lorviDex.converter.BaseConverter;
import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.registry2.PacketRegistry;

public final class ConverterBinding extends BaseProperty {

    private final ConverterProvider provider;

    public ConverterBinding(PacketRegistry registry, String index, Integer defaultValue, ConverterProvider provider) {
        super(registry, index, defaultValue, Converters.INTEGER);
        this.provider = provider;
    }
    
    @Override
    public void setValue(Object message, Object origin) {
        // A non-Integer message throws ClassCastException, and null is stored as is. The value is
        // set before listeners run, so they read the new one.
        value = (Integer) message;
        notifyListeners(origin, this);
        // With a null origin, a null name or no store, only the listeners learn of the change and
        // nothing is attached.
        if ((origin != null) && (name != null) && (store != null)) {
            store.attach(this, 1);
        }
    }
    
    @Override
    public BaseConverter getConverter2() {
        // Without a provider there is no converter: null comes back, not a default.
        return provider != null ? provider.getConverter() : null;
    }
    
}
