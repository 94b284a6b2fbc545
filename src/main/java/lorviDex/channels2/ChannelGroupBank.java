/*
 * Creates one boolean property per DCA bit and one per mute bit for a group index, registers each
 * with the strip's lookup, and packs each set into a BitmaskSetting named after the group. The key
 * layout comes from dcaKey and muteKey. The enabled flag is a plain value that starts false and
 * has no connector key.
 */
package lorviDex.channels2;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.setting.BitmaskSetting;
import lorviDex.builder2.ChannelBuilder;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public class ChannelGroupBank extends GroupData
{
    public ChannelGroupBank(ChannelBuilder<?> strip, int dcaCount, int muteCount)
    {
        MixerBase mixer = strip.target;
        ValueListener listeners = strip.lookup;
        // The array sizes follow the counts, so a count of zero yields an empty mask.
        Property<Boolean>[] gates=new Property[dcaCount], mutes=new Property[muteCount];

        for(int i=0;i<dcaCount;i++)
        {
            gates[i]=mixer.connector.createBoolean(dcaKey(strip.groupIndex, i),false);
            listeners.onRemoved(gates[i]);
        }
        for(int i=0;i<muteCount;i++)
        {
            mutes[i]=mixer.connector.createBoolean(muteKey(strip.groupIndex, i),false);
            listeners.onRemoved(mutes[i]);
        }

        this.dca=new BitmaskSetting(gates, "ch/"+strip.groupIndex+"/grp/dca");
        this.mute=new BitmaskSetting(mutes, "ch/"+strip.groupIndex+"/grp/mute");
        this.enabled= BaseProperty.createValue(false);
    }

    /**
     * Keys end with the bit number; for example, groupIndex 2 and bit 5 give "4/23/2/5". Both key
     * methods are protected so a subclass can change the layout.
     */
    protected String dcaKey(int groupIndex, int bit)
    {
        return "4/23/"+groupIndex+"/"+bit;
    }
    protected String muteKey(int groupIndex, int bit)
    {
        return "4/13/"+groupIndex+"/"+bit;
    }
}
