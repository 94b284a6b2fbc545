/*
 * Channel control whose profile lookups and strips are both ImpactSendMap address maps, built from
 * the target's model, the search kind and the channel; it always reports itself as linked.
 */
package lorviDex.siimpact.midi;

import lorviDex.address.AddressMap;
import lorviDex.builder.ChannelControl;
import lorviDex.scope.ScopeSelection;
import lorviDex.siaddress.SiAddressMap;
import lorviDex.siimpact.device.ImpactDevice;
import lorviDex.siimpact.message.ImpactSendMap;

public final class ImpactMidiController extends ChannelControl {

    /**
     * Same path as createStrip, so both yield identical map types.
     */
    @Override
    public final AddressMap findProfile(int searchKind, int channel) {
        return createStrip(searchKind, channel);
    }

    public ImpactMidiController(ImpactDevice core, ScopeSelection selection) {
        super(core, selection);
    }

    @Override
    public final boolean isLinked() {
        return true;
    }

    @Override
    public final SiAddressMap createStrip(int searchKind, int channel) {
        return new ImpactSendMap(target.model, searchKind, channel);
    }
}
