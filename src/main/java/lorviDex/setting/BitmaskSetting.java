/*
 * Keeps an integer mask in step with an array of boolean properties, where bit i mirrors element
 * i. A change in any element recomputes the mask, and setting the mask from outside writes every
 * bit back to the elements.
 */
package lorviDex.setting;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

final public class BitmaskSetting extends BaseProperty implements ChangeListener
{
    private final Property<Boolean>[] bitSources;

    public BitmaskSetting(Property<Boolean>[] source, String name)
    {
        super(0);
        this.name = name;
        bitSources = source;
        for (final Property<Boolean> apl : source)
            apl.addListener(this);
    }

    @SuppressWarnings("unchecked")
    private void applyMask(Integer mask, Object src)
    {
        super.setValue(mask, src);
        // A mask that came from the recompute stops here. Otherwise the write-back fires
        // dataChanged, which recomputes and calls in again with this as the source, and that call
        // then ends here.
        if (src == this)
            return;
        final int len = bitSources.length;
        for (int i = 0; i < len; i++)
        {
            bitSources[i].setValue(((mask & (1 << i)) != 0), src);
        }
    }

    @Override
    public void dataChanged(Object data, Object source, Object origin)
    {
        final int len = bitSources.length;
        int res = 0;
        for (int i = 0; i < len; i++)
        {
            // For example, elements true, false, true give the mask 5. Mask bits beyond the array
            // length are never written back.
            if (bitSources[i].getValue())
                res |= (1 << i);
        }

        applyMask(res, this);
    }

    @Override
    public void setValue(Object value, Object src)
    {
        applyMask((Integer) value, src);
    }
}
