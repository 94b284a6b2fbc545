/*
 * A channel that groups other mixer channels and mirrors their state through a BusRouting strip.
 * It can be built empty, from a config group, or from layer data. The last two add each listed
 * channel through addChannel, which records a ChannelRef and feeds the channel into the strip. The
 * mixId is passed to the strip as the scope, so it must be set before any channel is added. reset
 * releases the strip and forgets all members.
 */
package lorviDex.mixbus;

import lorviDex.channel.Channel;
import lorviDex.config.ConfigGroup;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.GraphicEqParams;
import lorviDex.layer.LayerItemData;
import lorviDex.mixer.MixerBase;

import java.util.ArrayList;
import java.util.List;

public final class MixBus extends Channel{

    public int mixId;
    public final List<ChannelRef> channelRefs = new ArrayList<>(5);

    public MixBus(ConverterSet converters) {
        // -99 is the scope that makes the strip copy sends as well as gain and mute.
        mixId = -99;
        config = new BusConfig();
        strip = new BusRouting(converters);
    }

    public MixBus(ConfigGroup g, MixerBase<?> ctx) {
        // Runs the empty constructor, using the mixer's level source as the converter set.
        this(ctx.levelSource);

        // 1. basic config
        config.nameField.setValue(g.getOrDefault("name",null, String.class),null);
        // Missing keys fall back to a null name, colour 0 and mix id -99.
        config.colorField.setValue(g.getOrDefault("color",0,Integer.class),null);
        // mixId is read before any channel is added, because addChannel passes it to the strip.
        mixId = g.getOrDefault("mixID",-99,Integer.class);

        // 2. channel refs
        Integer[] ids;
        // The channel list may be stored as integers or as text. If reading integers throws, the
        // list is read again as strings.
        try {
            ids = g.getArray("channels",new Integer[0],Integer.class);
        }
        catch (Exception e) {
            String[] text = g.getArray("channels",new String[0],String.class);
            final int size = text.length;
            ids = new Integer[size];

            for (int i = 0; i <size ; i++) {
                String item = text[i];
                if(item !=null) {
                    // Text that is not a number leaves a null slot, so ["3", "x"] becomes [3,
                    // null].
                    try{ ids[i] = Integer.parseInt(item); }
                    catch (NumberFormatException ignore){}
                }
            }
        }

        int numChannels = ctx.channels.length;
        for (Integer id : ids) {
            // Null, negative and out-of-range ids are skipped; with 16 channels, id 16 is dropped.
            // A duplicate id is added again.
            if (id != null && id >=0 && id < numChannels)
                addChannel(ctx,ctx.channels[id]);
        }
    }

    public MixBus(LayerItemData data, MixerBase<?> ctx) {
        this(ctx.levelSource);

        // 1. config
        mixId = -99;
        // Layer data keeps -99 as the mix id, and its channelId goes into the colour field.
        config.colorField.setValue(data.channelId,null);
        config.nameField.setValue(data.name,null);

        // 2. channel refs
        if(data.channels!=null)
            for (int i = 0; i < data.channels.length; i++) {
                ChannelRef ref = data.channels[i];
                // Unlike the config path, indices here are not range-checked, so every ref must be
                // non-null and point to an existing channel.
                addChannel(ctx,ctx.channels[ref.channelIndex]);
            }
    }

    /**
     * Linear search over the members that returns true on the first match.
     */
    public final boolean containsChannel(int index) {
        for (ChannelRef r : channelRefs)
            if(r.channelIndex ==index)
                return true;
        return false;
    }


    /**
     * Copies the refs into a new array. The ChannelRef objects themselves are shared, not copied.
     */
    public final ChannelRef[] channelArray() {
        int count = channelRefs.size();
        ChannelRef[] a = new ChannelRef[count];
        for (int i = 0; i < count; i++)
            a[i] = channelRefs.get(i);
        return a;
    }

    public final void addChannel(MixerBase<?> ctx, Channel headCh) {
        // The ref stores the channel's slot index, and the strip then adds the channel's state
        // under this bus's mixId.
        final ChannelRef ref = new ChannelRef(headCh.slot.index);

        channelRefs.add(ref);
        ((BusRouting)strip).updateSend(headCh,mixId,ctx);
    }

    public final void reset() {
        ((BusRouting)strip).release();
        // Strip observers are cleared before the member list is emptied. mixId and config are
        // kept.
        channelRefs.clear();
    }

    /**
     * A bus has no graphic EQ, and it reports itself as both an input and bypassed.
     */
    @Override
    public final GraphicEqParams findEqParams(MixerBase<?> o) {
        return null;
    }

    @Override
    public final boolean isInput() {
        return true;
    }

    @Override
    public final boolean isBypassed() {
        return true;
    }
}
