/*
 * Implements PropertyFactory by creating properties stored in the PacketRegistry under a given
 * name with a default value. Each property is wrapped in a FieldBinding together with a
 * serializer. Booleans, floats and integers use the integer serializer, and strings use the string
 * serializer. Each kind takes its converter from Converters, floats add a format, integers take an
 * optional range, and strings take edit validators.
 */
package lorviDex.parameter2;

import lorviDex.bind.FieldBinding;
import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry2.PacketRegistry;
import lorviDex.serial.Serializers;
import lorviDex.ld.InputValidator;

public final class ParameterAdapter implements PropertyFactory {

    public ParameterAdapter(PacketRegistry source) {
        this.source = source;
    }

    @Override
    public final Property<Boolean> createBoolean(String name, boolean default_) {
        // Booleans are serialized with the integer serializer, like the numeric kinds.
        return new FieldBinding<>(BaseProperty.createStored(source, name, default_, Converters.BOOLEAN), Serializers.integerSerializer);
    }

    @Override
    public final Property<Float> createFloat(String name, float default_, BaseConverter format) {
        return new FieldBinding<>(BaseProperty.createStoredNumber(source, name, default_, Converters.FLOAT, format), Serializers.integerSerializer);
    }

    @Override
    public final Property<Integer> createInteger(String name, int default_) {
        // A null range sends unranged integers down the same path as ranged ones.
        return createInteger(name, default_, null);
    }

    @Override
    public final Property<Integer> createInteger(String name, int default_, ConverterProvider intRange) {
        return new FieldBinding<>(BaseProperty.createStoredRanged(source, name, default_, Converters.INTEGER, intRange), Serializers.integerSerializer);
    }

    @Override
    public final Property<String> createString(String name, String default_, InputValidator[] edit) {
        return new FieldBinding<>(BaseProperty.createStoredString(source, name, default_, Converters.STRING, edit), Serializers.stringSerializer);
    }

    /**
     * Every property this factory creates is stored in this one registry.
     */
    private final PacketRegistry source;

}
