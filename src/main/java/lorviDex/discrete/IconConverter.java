package lorviDex.discrete;

import lorviDex.converter.UnitConverter;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelList;

/**
 * Dense unit converter used for icon-like discrete choices.
 *
 * The bank decides how many discrete slots exist, and the converter exposes
 * those slots as one contiguous value range.
 */
public class IconConverter extends UnitConverter
{
    /**
     * The range runs from 0 to the total slot count minus one, one unit per slot; an empty bank
     * gives the range 0 to -1.
     */
    public IconConverter(ChannelBank bank)
    {
        super(0, countEntries(bank) - 1, 1f, 0, "");
    }

    /**
     * Returns the discrete value as the raw value.
     */
    @Override
    public float toRaw(float v)
    {
        return toValue(v);
    }

    @Override
    public float toPosition(float v)
    {
        return toNormalized(v);
    }

    /**
     * Sums the value counts of every list entry; for example, entries with 3 and 5 values give 8
     * slots.
     */
    private static float countEntries(ChannelBank b)
    {
        int count = 0;

        // Total number of discrete slots across all segments
        for (ChannelList.ChannelEntry se : b.getChannelList().entries) {
            count += se.values.size();
        }

        return count;
    }

    @Override
    public final String getLabel()
    {
        return "Icon";
    }
}
