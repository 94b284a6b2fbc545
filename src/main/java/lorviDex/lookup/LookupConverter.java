package lorviDex.lookup;

import lorviDex.converter.LabelledConverter;
import lorviDex.util3.IndexMapper;

/**
 * This class is intended to be used to make discrete controls such as
 * exclusive listboxes
 */
public class LookupConverter extends LabelledConverter
{
    private IndexMapper mapper;

    protected LookupEntry[] entries;
    public float scale;

    /**
     * Sets the entries of the converter in one call
     * @param name the name of the converter. Might be nullable
     * @param ba
     *  An array of the entries to be used as reference point
     *  of this converter. Ignored when null.
     */
    public LookupConverter(String name, LookupEntry[] ba)
    {
        super(0);
        label = name;

        if (ba != null)
        {
            setEntries(ba);
        }
    }

    /**
     * Initializes the entries to work in this converter.
     * @param ba the entries reference to be used.
     */
    protected final void setEntries(LookupEntry[] ba)
    {
        // With a single entry this divides by zero and step and scale become infinite and zero;
        // positions then evaluate 0 / 0.
        this.step = 1f / (ba.length - 1);
        this.entries = ba;
        this.scale = ba.length - 1;

        // The mapper translates between entry keys and their positions
        mapper = new IndexMapper();
        // Must run after entries is assigned, because every key lookup in this class goes through
        // the mapper.
        mapper.setKeys(ba);
    }

    @Override
    public float getStep()
    {
        // Overrides the step set in setEntries; for 4 entries it returns 4 / 4 + 1.3 = 2.3.
        return 4f / entries.length + 1.3f;
    }

    /**
     * Gets the raw value associated with the entry
     * associated with the normalized value
     * @param n the normalized value
     * @return the raw value
     */
    @Override
    public float toRaw(float n)
    {
        // Rounds to the nearest entry, so n must lie in [0, 1] or the array index is out of
        // bounds.
        int index = Math.round(n * scale);
        LookupEntry le = entries[index];

        // Entries without a valid code fall back to their key
        return le.isValid() ? le.code : le.key;
    }

    /**
     * Gets the index of the lookup entry to which the raw
     * value specified corresponds to.
     * @param v the raw value
     * @return the normalized value
     */
    @Override
    public float toPosition(float v)
    {
        // Linear scan by code; entries without a code are never matched.
        int i = 0;

        for (LookupEntry le : entries)
        {
            if (le.isValid() && le.code == v)
            {
                return i / scale;
            }

            i++;
        }

        // An unmatched code maps to the first position, so it cannot be told apart from entry 0.
        return 0;
    }

    /**
     * Gets the normalized value that corresponds to the key
     * specified.
     * @param v the value key of the entry
     * @return the normalized value
     */
    @Override
    public float toNormalized(float v)
    {
        // Map the key to its index and clamp the result for safety.
        int ind = mapper.mapToIndex((int) v);

        // Clamps a key outside the mapper's range to the nearest end entry.
        if (ind >= entries.length)
        {
            ind = entries.length - 1;
        }
        else if (ind < 0)
        {
            ind = 0;
        }

        // And return normalized value
        return ind / scale;
    }

    /**
     * Gets the key of the lookup entry associated to
     * the specified normalized value
     * @param p the normalized value
     * @return the key used to discriminate the entry associated to the normalized value.
     */
    @Override
    public float toValue(float p)
    {
        // Same rounding as toRaw, so both methods select the same entry for a given p.
        int ind = Math.round(p * scale);
        return mapper.keyOf(ind);
    }

    /**
     * Gets the human-readable label corresponding to the normalized
     * value specified
     * @param v normalized value of the entry
     * @return the human-readable label associated to the normalized value.
     * If no entry matches, an empty string is returned instead
     */
    @Override
    public String formatWithUnit(float v)
    {
        String res = "";

        // Goes from position to key and back to index so the label comes from the entry the mapper
        // resolves.
        int value = (int) toValue(v);

        int ind = mapper.mapToIndex(value);

        if (ind >= 0 && ind < entries.length)
        {
            LookupEntry e = entries[ind];
            res = e.value;
        }

        return res;
    }

    /**
     * Gets a string that represents the raw value
     * corresponding to the normalized value specified
     * @param v the normalized value
     * @return the display string
     */
    @Override
    public String formatNumber(float v)
    {
        return String.valueOf((int) toValue(v));
    }

    /**
     * Gets the available options associated to this
     * converter.
     * @return discrete entries represented by this converter
     */
    @Override
    public final LookupEntry[] getOptions()
    {
        return entries;
    }
}
