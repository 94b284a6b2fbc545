/*
 * Integer property whose byte count decides how packets are read and how its name is encoded. A
 * packet sets the value with a null source, which only notifies listeners. A setValue with a
 * source also renames the property and reports it to the registry.
 */
package lorviDex.setting;

import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.io.ByteProvider;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message5.NamedValue;
import lorviDex.property.NumberProperty;

final public class IntSetting extends NumberProperty
{
    private final ValueCodec codec;
    private final PacketRegistry parent;


    public IntSetting(PacketRegistry host, String name, int value, int byteCount)
    {
        // This path passes no converter.
        this(host, name, value, byteCount, null);
    }

    @SuppressWarnings("unchecked")
    public IntSetting(PacketRegistry host, String name, int value, int byteCount, BaseConverter converter)
    {
        super(host, name, value, Converters.INTEGER, converter);
        codec = new ValueCodec(name, byteCount);
        parent = host;
        this.name = name;
    }

    @Override
    public void onChannelAdded(NamedValue dataPacket)
    {
        // Unlike the boolean and float settings, this one only needs the packet's first value to
        // be a ByteProvider.
        final ByteProvider msgBase = (ByteProvider) dataPacket.values[0];
        applyValue(codec.readValue(msgBase), null);
    }

    private void applyValue(Integer value, Object src)
    {
        this.value = value;
        notifyListeners(src, this);

        if (src == null || name == null || parent == null) return;
        // With byte count 1 and value 7, the name becomes name/7/0; with byte count 0 it becomes
        // name/7/0/0.
        name = codec.formatValue(value);
        parent.onAttach(this);
    }

    @Override
    public void setValue(Object value, Object src)
    {
        applyValue((Integer) value, src);
    }
}
