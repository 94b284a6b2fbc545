/*
 * Keeps one ChannelState for each pair of the host mixer's inputs and maps an input index to the
 * state of its pair.
 */
package lorviDex.channel4;

import lorviDex.mixer.MixerBase;

final public class SlotTable
{
    final public MixerBase<?> source;
    final public ChannelState[] slots;


    public SlotTable(MixerBase<?> host)
    {
        source = host;
        int slotCount = host.model.inputs.count / 2;
        slots = new ChannelState[slotCount];
        for (int i = 0; i < slots.length; i++)
        {
            slots[i] = new ChannelState();
        }
    }

    public ChannelState getSlot(int index)
    {
        // Two inputs share a slot, so input 5 maps to slot 2. With five inputs there are only two
        // slots, so input 4 gives null.
        index /= 2;
        if (index >= slots.length)
            return null;
        return slots[index];
    }
}
