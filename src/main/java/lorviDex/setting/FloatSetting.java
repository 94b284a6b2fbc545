/*
 * Float property that is filled from DSP packets and encoded through a two-byte codec. A packet
 * sets the value with a null source, using the little-endian 16-bit number from the first two
 * bytes, and this only notifies listeners. A setValue with a source also renames the property and
 * reports it to the registry.
 */
package lorviDex.setting;

import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message.DspSettings;
import lorviDex.message5.NamedValue;
import lorviDex.property.NumberProperty;

final public class FloatSetting extends NumberProperty
{
    private final ValueCodec codec;
    private final PacketRegistry parent;

    @SuppressWarnings("unchecked")
    public FloatSetting(PacketRegistry host, String name, BaseConverter valueConverter)
    {
        super(host, name, 0f, Converters.FLOAT, valueConverter);
        codec = new ValueCodec(name, 2);
        parent = host;
        this.name = name;
    }

    @Override
    public void onChannelAdded(NamedValue dataPacket)
    {
        final DspSettings msgBase = (DspSettings) dataPacket.values[0];
        applyValue((float) codec.readValue(msgBase), null);
    }

    private void applyValue(Float value, Object src)
    {
        this.value = value;
        notifyListeners(src, this);

        if (src == null || name == null || parent == null) return;
        // The float is truncated toward zero before encoding, so 12.7 encodes as 12 and gives the
        // name name/12/0/0.
        name = codec.formatValue((int)((float)value));
        parent.onAttach(this);
    }

    @Override
    public void setValue(Object value, Object src)
    {
        applyValue((Float) value, src);
    }
}
