package lorviDex.siimpact.message;

import lorviDex.address.AddressProfile;
import lorviDex.mixer.ChannelBank;
import lorviDex.siaddress.SiAddressMap;

public final class ImpactSendMap extends SiAddressMap {

    public ImpactSendMap(ChannelBank state, int kind, int channel) {
        super(state, kind, channel);
    }

    @Override
    public final int baseAddress() {
        // Address = 70 plus the sizes of the earlier groups plus base; with Siimpv2 sizes, kind 2
        // gives 32+70+4+base = 106+base.
        switch (kind) {

            case 0: return AddressProfile.encode(0, base + 70);

            case 1: return AddressProfile.encode(0, owner.inputs.size + 70 + base);

            case 2: return AddressProfile.encode(0, owner.inputs.size + 70 + owner.aux.size + base);

            case 3: return AddressProfile.encode(0, owner.inputs.size + 70 + owner.aux.size + owner.mixes.size + base);

            case 4: return AddressProfile.encode(0, owner.inputs.size + 70 + owner.aux.size + owner.mixes.size + owner.matrices.size + base);
        }
        // Any other kind yields 0.
        return 0;
    }

    @Override
    public final int sendAddress(int destination) {
        switch (kind) {

            case 0:
            case 1: {
                // For inputs and aux, sends past the mixes go to 126 onward; e.g. destination 15
                // with 14 mixes gives 127.
                if (destination >= owner.mixes.size) {
                    return AddressProfile.encode(0, 126 + destination - owner.mixes.size);
                }
                return AddressProfile.encode(0, 3 + destination);
            }
            case 2:
            case 4: {
                // Mixes and kind 4 send above the mix range at 3 + mixes.size + destination.
                return AddressProfile.encode(0, 3 + owner.mixes.size + destination);
            }
        }
        // Reached only for kind 3 or an unknown kind; the message shows the destination, not the
        // kind.
        throw new RuntimeException("Invalid send index: " + destination);
    }
}
