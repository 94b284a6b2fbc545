package lorviDex.lookup;

import lorviDex.util3.KeyedValue;

/**
 * A label (value) with a key used for position lookup and a separate raw code.
 */
public class LookupEntry extends KeyedValue<String>
{
    // Raw code of the entry; Integer.MIN_VALUE marks an entry without one.
    public int code;

    public LookupEntry(String label, int key, int code)
    {
        value = label;
        this.key = key;
        this.code = code;
    }

    /**
     * Converts an array of strings to an array of LookupEntries.
     * Both the key and the code of the entry are set to the
     * index of the discrete position.
     * @param array the labels of the entries
     * @return the created entries
     */
    public static LookupEntry[] fromLabels(String[] array)
    {
        // Keys and codes both equal the array index, so key, code and position all agree.
        int i = 0;
        LookupEntry[] res = new LookupEntry[array.length];

        for (String s : array)
        {
            res[i] = new LookupEntry(s, i, i);
            i++;
        }

        return res;
    }

    /**
     * Determines whether this entry has a raw code.
     * A code of Integer.MIN_VALUE is treated as an internal marker.
     * @return true if the code is a real value
     */
    public final boolean isValid()
    {
        return code != Integer.MIN_VALUE;
    }
}
