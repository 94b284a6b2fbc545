/*
 * Combines an index property and a value property into one property whose name carries the current
 * index, as baseName/index. A packet sets the index from its destination channel and hands the
 * packet to the value property. The listener callback from either property then renames this
 * object and reports it to the registry's onAttach. Reads of the value go to the value property,
 * while the listener, setValue and serialize methods do nothing or return null or an empty array.
 */
package lorviDex.setting;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message.DspSettings;
import lorviDex.message5.NamedValue;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

final public class CompositeSetting implements Property, ChangeListener
{
    private final Property<Integer> indexSetting;
    private final Property<Integer> valueSetting;
    private final PacketRegistry parent;
    private final String baseName;
    /**
     * Holds the bare base name until the first accepted notification.
     */
    private String currentName;


    public CompositeSetting(PacketRegistry host, String baseName, Property<Integer> indexProperty, Property<Integer> valueProperty)
    {
        parent = host;
        this.baseName = baseName;
        this.currentName = baseName;
        indexSetting = indexProperty;
        valueSetting = valueProperty;
        indexProperty.addListener(this);
        valueProperty.addListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChannelAdded(NamedValue dataPacket)
    {
        final DspSettings msgBase = (DspSettings) dataPacket.values[0];
        // The index is set before the value is handed the packet, so any rename that the value's
        // change triggers already sees the new index.
        indexSetting.setValue(msgBase.destChannel, null);
        valueSetting.onChannelAdded(dataPacket);
    }

    @Override
    public String getName()
    {
        return currentName;
    }

    @Override
    public Object getValue()
    {
        return valueSetting.getValue();
    }

    @Override
    public BaseConverter getConverter2()
    {
        return null;
    }

    @Override
    public void dataChanged(Object src, Object value, Object originSource)
    {
        // Notifications whose second argument is null are ignored. Otherwise, with base name "eq"
        // and index 3, the name becomes "eq/3".
        if (value == null) return;
        currentName = baseName + '/' + indexSetting.getValue();
        parent.onAttach(this);
    }

    @Override
    public void addListener(ChangeListener dataListener)
    {
    }

    @Override
    public void notifyListeners(Object source, Property property)
    {

    }

    @Override
    public void setValue(Object source, Object eventArgs)
    {

    }

    @Override
    public void setValue(Object source, Object eventArgs, Property property)
    {

    }

    @Override
    public byte[] serialize()
    {
        return new byte[0];
    }

    @Override
    public void clearListeners()
    {

    }

    @Override
    public void removeListener(ChangeListener source)
    {

    }

    @Override
    public InputValidator[] getOptions()
    {
        return null;
    }
}
