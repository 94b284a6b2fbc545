/*
 * Builds registry-backed properties that all share one PacketRegistry, pairing each value type
 * with the matching converter from Converters for incoming data. Floats also carry a
 * BaseConverter, integers an optional ConverterProvider, and strings a list of validators.
 */
package lorviDex.property;

import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;

public final class DefaultPropertyFactory implements PropertyFactory {
    protected final PacketRegistry store;

    public DefaultPropertyFactory(PacketRegistry store) {
        this.store = store;
    }

    @Override
    public final Property<Boolean> createBoolean(String name, boolean value) {
        return BaseProperty.createStored(store, name, value, Converters.BOOLEAN);
    }

    @Override
    public final Property<Float> createFloat(String name, float value, BaseConverter converter) {
        return BaseProperty.createStoredNumber(store, name, value, Converters.FLOAT, converter);
    }

    @Override
    public final Property<Integer> createInteger(String name, int value) {
        // Passes no range, so the resulting property's getConverter2 returns null.
        return createInteger(name, value, null);
    }

    @Override
    public final Property<Integer> createInteger(String name, int value, ConverterProvider options) {
        return BaseProperty.createStoredRanged(store, name, value, Converters.INTEGER, options);
    }

    @Override
    public final Property<String> createString(String name, String value, InputValidator... options) {
        return BaseProperty.createStoredString(store, name, value, Converters.STRING, options);
    }
}
