/*
 * Encodes property values for a Wing mixer and sends them on the inherited channel, naming each
 * property by a hash of its name. onAttach picks a codec from the value's runtime type, onRemoved
 * records the property under its hash in pendingParams, and getController returns whatever
 * controller was assigned to the package-visible field.
 */
package lorviDex.network2;

import lorviDex.property.Property;

import java.util.HashMap;
import java.util.Map;

public final class WingParameterStore extends lorviDex.registry2.PacketRegistry
{
    lorviDex.strategy.Controller controller;
    /**
     * Keyed by name hash, so a later property with the same hash replaces the earlier one.
     */
    final Map<Integer, Property> pendingParams;
    final lorviDex.message5.NamedValue buffer;

    WingParameterStore()
    {
        super();

        pendingParams = new HashMap<Integer, Property>();
        buffer = new lorviDex.message5.NamedValue();
        // Room for exactly one value.
        buffer.values = new Object[1];
    }

    @Override
    public final void onRemoved(Property<?> param)
    {
        pendingParams.put(lorviDex.protocol2.HashUtil.hash(param.getName()), param);
    }

    @Override
    public final <T> void onAttach(Property<T> param)
    {
        byte[] data;
        int id = lorviDex.protocol2.HashUtil.hash(param.getName());
        // Values of any other type, or null, send nothing.
        Object value = param.getValue();

        if (value instanceof Boolean)
        {
            data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.unsignedByteCodec, ((Boolean)value).booleanValue() ? 1 : 0);
            channel.send(data);
        }
        else if (value instanceof Integer)
        {
            final int i = ((Integer)value).intValue();
            // small values use the compact encoding
            if (i < 63)
            {
                // So 62 goes out as an unsigned byte and 63 as a short.
                data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.unsignedByteCodec, i);
            }
            else
            {
                data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.shortCodec, i);
            }

            channel.send(data);
        }
        else if (value instanceof Float)
        {
            final float f = ((Float)value);
            data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.floatCodec, f);
            channel.send(data);
        }
        else if (value instanceof String)
        {
            final String str = (String)value;

            // Strings split three ways: empty uses its own codec with a null value, up to 63
            // characters the ranged codec, and 64 or more the prefixed codec.
            if (str.isEmpty())
            {
                data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.emptyStringCodec, null);
                channel.send(data);
            }
            else if (str.length() < 64)
            {
                data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.rangedStringCodec, str);
                channel.send(data);
            }
            else
            {
                data = lorviDex.protocol2.Codec.encodeValue(id, lorviDex.parsing.CommandParser.prefixedStringCodec, str);
                channel.send(data);
            }
        }
    }

    @Override
    public final lorviDex.strategy.Controller getController()
    {
        return controller;
    }
}
