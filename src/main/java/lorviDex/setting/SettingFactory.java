/*
 * Builds properties for the binding factory, mostly by forwarding to the inherited create methods
 * with fixed or rearranged arguments.
 */
package lorviDex.setting;

import lorviDex.binding2.BindingFactory;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.LabelledConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.scale2.LinearRange;
import lorviDex.scale2.OffsetScale;

final public class SettingFactory extends BindingFactory
{
    public SettingFactory(PacketRegistry host, String eventName, Object targetType)
    {
        super(host, eventName, targetType);
    }


    public Property<Integer> createChoiceSetting(String name, String[] entries, int offset)
    {
        // Wraps the labels as lookup entries in an offset scale that carries the given offset,
        // then creates an integer binding from that scale.
        return createIntegerBinding(new OffsetScale(name, LookupEntry.fromLabels(entries), offset));
    }

    @Override
    public Property<Float> createFloatParamFull(String name, float minValue, float maxValue, float step, boolean bipolar, String unit, int digits, float mid, boolean isLog)
    {
        // Bipolar ranges are not built here and return null, so callers must handle a null result.
        if (bipolar)
            return null;
        LabelledConverter ls = new LinearRange(minValue, maxValue, step, digits, unit);
        ls.label = name;
        // The log flag is stored as the converter's hidden flag.
        ls.hidden = isLog;
        return createParam(ls);
    }

    @Override
    public Property<Boolean> createToggle(BaseConverter sourceParam, int entry1value, int entry1label)
    {
        // Whatever entry values the caller passes, the inherited toggle always receives the fixed
        // pair 32768 and 32784.
        return super.createToggle(sourceParam, 32768, 32784);
    }

    public Property<Float> createFloatSetting(String name)
    {
        // This uses the same argument order as createRangeSetting: a range of 1 to 20 in steps of
        // 0.1, not log, no unit, one digit and a starting value of 0.
        return createFloatParam(name, 1, 20, 0.1f, false, "", 1, 0);
    }

    public Property<Float> createRangeSetting(String name, float min, float max, float step, boolean log, String unit, int digits, float value)
    {
        return createFloatParam(name, min, max, step, log, unit, digits, value);
    }

    public Property<Float> createScaledSetting(BaseConverter converter)
    {
        return createParam(converter);
    }

    public Property<Float> createFrequencySetting(BaseConverter converter)
    {
        // Like createScaledSetting, this hands the converter to createParam unchanged.
        return createParam(converter);
    }

    public Property<Boolean> createBooleanSetting(String name)
    {
        return createToggle(name);
    }

    public Property<Boolean> createToggleSetting(String name)
    {
        // Both boolean helpers create the same named toggle.
        return createToggle(name);
    }
}
