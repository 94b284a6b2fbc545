/*
 * Static checks that test a bit mask against an array, where bit i of the mask refers to element
 * i.
 */
package lorviDex.channel12;

import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.Property;

public final class ChannelUtils
{
    /**
     * True if any toggle whose bit is set is currently false; e.g. mask 0b101 with toggles [true,
     * false, false] checks indices 0 and 2 and returns true at index 2.
     */
    public static boolean anyDisabled(
            Property<Integer> disabledMask,
            Property<Boolean>[] toggles)
    {
        var disabledBits = disabledMask.getValue();
        for (int i = 0; i < toggles.length; ++i)
        {
            var enabled = !toggles[i].getValue();
            // Java int shifts use only the low five bits, so index 32 tests the same bit as index
            // 0.
            var thisMask = 1 << i;
            if ((thisMask & disabledBits) != 0 && enabled)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any group whose bit is set has its mute value true.
     */
    public static boolean anyEnabled(
            Property<Integer> disabledMask,
            MuteGroup[] channels)
    {
        var disabledBits = disabledMask.getValue();
        for (int i = 0; i < channels.length; ++i)
        {
            boolean enabled = channels[i].mute.getValue();
            var thisMask = 1 << i;
            if ((thisMask & disabledBits) != 0 && enabled)
            {
                return true;
            }
        }
        return false;
    }
}
