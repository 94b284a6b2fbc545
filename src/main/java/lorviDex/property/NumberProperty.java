/*
 * Numeric property that also carries a BaseConverter, separate from the incoming-data converter,
 * and returns it from getConverter2. The value-only constructor serves BaseProperty.createNumber
 * for properties without a name or registry.
 */
package lorviDex.property;

import lorviDex.converter.BaseConverter;
import lorviDex.convert.Converter;
import lorviDex.registry2.PacketRegistry;

public class NumberProperty<T extends Number> extends BaseProperty<T> {
    protected BaseConverter converter2;

    protected NumberProperty(T value, BaseConverter converter) {
        super(value);
        this.converter2 = converter;
    }

    public NumberProperty(PacketRegistry store, String name, T value, Converter<Object, T> converter, BaseConverter converter2) {
        super(store, name, value, converter);
        this.converter2 = converter2;
    }

    @Override
    public BaseConverter getConverter2() {
        return converter2;
    }
}
