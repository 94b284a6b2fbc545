/*
 * Settings for the remote link: an on/off switch, the group and name announced in each "/hi"
 * heartbeat, and a flag inverted into the channel-select binding.
 */
package lorviDex.remote;

import lorviDex.annotations.FieldOption;

public final class ChannelSettings {
    @FieldOption(label = "enable")
    public boolean enabled;
    @FieldOption(label = "name")
    public String channelName = "unnamed";
    @FieldOption(label = "group")
    public String groupName = "default";
    @FieldOption(label = "sendChSelect")
    public boolean sendChannelSelect;
}
