/*
 * Boolean property that is filled from DSP packets and reported to its packet registry. An
 * incoming packet sets the value with a null source, which notifies listeners but stops before
 * reporting. A setValue with a source also renames the property to its encoded value and passes it
 * to the registry's onAttach.
 */
package lorviDex.setting;

import lorviDex.convert.Converters;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message.DspSettings;
import lorviDex.message5.NamedValue;
import lorviDex.property.BaseProperty;

final public class BooleanSetting extends BaseProperty
{
    private final ValueCodec codec;
    private final PacketRegistry parent;

    @SuppressWarnings("unchecked")
    public BooleanSetting(PacketRegistry host, String name)
    {
        super(host, name, false, Converters.BOOLEAN);
        codec = new ValueCodec(name, 0);
        parent = host;
        this.name = name;
    }

    @Override
    public void onChannelAdded(NamedValue dataPacket)
    {
        final DspSettings msgBase = (DspSettings) dataPacket.values[0];
        // The codec reads the first byte, and any nonzero byte counts as true.
        applyValue(codec.readValue(msgBase) != 0, null);
    }

    private void applyValue(Boolean value, Object src)
    {
        this.value = value;
        notifyListeners(src, this);

        if (src == null || name == null || parent == null) return;
        name = codec.formatValue(value ? 1 : 0);
        parent.onAttach(this);
    }

    @Override
    public void setValue(Object value, Object src)
    {
        applyValue((Boolean)value, src);
    }
}
