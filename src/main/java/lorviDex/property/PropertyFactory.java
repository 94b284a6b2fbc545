/*
 * Creates named properties of the basic value types. Floats take a converter, integers an optional
 * range provider, and strings optional input validators.
 */
package lorviDex.property;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.ld.InputValidator;

public interface PropertyFactory {
    Property<Float> createFloat(String name, float value, BaseConverter converter);

    Property<Integer> createInteger(String name, int value);

    Property<Integer> createInteger(String name, int value, ConverterProvider options);

    Property<String> createString(String name, String value, InputValidator... options);

    Property<Boolean> createBoolean(String name, boolean value);
}
