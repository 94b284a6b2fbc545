/*
 * Numeric property whose getConverter2 returns the converter from a ConverterProvider when one is
 * given. Without one it returns null, because the constructor passes null as converter2.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.registry2.PacketRegistry;

public final class RangedNumberProperty<T extends Number> extends NumberProperty<T> {
    private final ConverterProvider range;

    public RangedNumberProperty(PacketRegistry store, String name, T value, Converter<Object, T> converter, ConverterProvider range2) {
        super(store, name, value, converter, null);
        this.range = range2;
    }

    @Override
    public final BaseConverter getConverter2() {
        var range = this.range;
        if (range != null) {
            return range.getConverter();
        }
        return converter2;
    }
}
