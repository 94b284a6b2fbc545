/*
 * Host for a channel-set selection. It maps each tab group to a channel binding and creates
 * profiles as ProtocolVariant objects.
 */
package lorviDex.channel10;

import lorviDex.channel.ChannelGroup;
import lorviDex.device.DeviceHost;
import lorviDex.profile.Profile;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.protocol.ProtocolVariant;
import lorviDex.rows.DataSelector;
import lorviDex.rows.SelectionRow;
import lorviDex.scope.ScopeSelection;

public class ChannelBase
        extends DeviceHost<SelectionRow> {
    public ChannelBase(SelectionRow selection, ScopeSelection scope) {
        super(selection, scope);
    }

    @Override
    public final ChannelBuilder<SelectionRow> createTab(ChannelGroup group) {
        // Tabs are matched by reference identity against the DataSelector's tab fields.
        // selection.selector must be a DataSelector or the cast throws, and a group matching no
        // tab gets null.
        if (group == ((DataSelector) selection.selector).busTab) return new BusChannel(this);
        if (group == ((DataSelector) selection.selector).mixTab) return new MixChannel(this);
        if (group == ((DataSelector) selection.selector).mainTab) return new MainChannel(this);
        if (group == ((DataSelector) selection.selector).dcaTab) return new DcaChannel(this);
        return null;
    }

    @Override
    public Profile findProfile(int variant, int baseIndex) {
        // Builds the profile from this host's device plus the given variant and base index.
        return new ProtocolVariant(device, variant, baseIndex);
    }
}
