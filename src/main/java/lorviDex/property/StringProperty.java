/*
 * String property that carries an array of InputValidators, returned by getOptions. Instances
 * built from a value alone, through BaseProperty.createString, have no options, name or registry.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;

public final class StringProperty extends BaseProperty<String> {
    private final InputValidator[] options;

    protected StringProperty(String value) {
        super(value);
        this.options = null;
    }

    public StringProperty(PacketRegistry store, String name, String value, Converter<Object, String> converter, InputValidator[] options) {
        super(store, name, value, converter);
        this.options = options;
    }

    @Override
    public final InputValidator[] getOptions() {
        return options;
    }
}
