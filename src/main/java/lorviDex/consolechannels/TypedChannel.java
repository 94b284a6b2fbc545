/*
 * Labelled channel whose constructor sets its category from the profile's kind right after the
 * base label is set up.
 */
package lorviDex.consolechannels;

import lorviDex.device.DeviceBinding;
import lorviDex.channel9.ChannelLabel;

public class TypedChannel extends ChannelLabel {
    
    public TypedChannel(DeviceBinding<?,?> binding, String name) {
        super(binding, name);
        // map the channel kind to its type tag
        int channelType = binding.profile.getKind();
        int tag;
        // Example: kind 4 gives tag 7, kind 5 gives 4 and kind 2 stays 2; every other kind gives
        // 0.
        switch(channelType) {
            case 5:
                tag = 4;
                break;
            case 2:
                tag = 2;
                break;
            case 4:
                tag = 7;
                break;
            default:
                tag = 0;
                break;
        }
        category.setValue(tag, null);
    }
}
