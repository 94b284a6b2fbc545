/*
 * Channel control whose profile lookups and strips are both DcaSendMap address maps, built from
 * the target's channel model, the search kind and the channel number; it always reports itself as
 * linked.
 */
package lorviDex.dca;

import lorviDex.address.AddressMap;
import lorviDex.builder.ChannelControl;
import lorviDex.sendmap.DcaSendMap;
import lorviDex.scope.ScopeSelection;
import lorviDex.siaddress.SiAddressMap;
import lorviDex.synth.SynthCore;

public final class DcaMidiController extends ChannelControl {

    /**
     * Delegates to createStrip, so a profile and a strip for the same kind and channel are built
     * the same way.
     */
    @Override
    public final AddressMap findProfile(int searchKind, int channel) {
        return createStrip(searchKind, channel);
    }

    public DcaMidiController(SynthCore controls, ScopeSelection selection) {
        super(controls, selection);
    }

    @Override
    public final boolean isLinked() {
        return true;
    }

    @Override
    public final SiAddressMap createStrip(int searchKind, int channel) {
        return new DcaSendMap(target.model, searchKind, channel);
    }
}
