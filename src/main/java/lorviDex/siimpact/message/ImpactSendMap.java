/*
 * Computes SI addresses for a channel strip. baseAddress places kinds 0 to 4 in one run starting
 * at 70, and sendAddress maps a send destination to an address for kinds 0, 1, 2 and 4.
 */
package lorviDex.siimpact.message;

import lorviDex.address.AddressMap;
import lorviDex.mixer.ChannelBank;
import lorviDex.siaddress.SiAddressMap;

public final class ImpactSendMap extends SiAddressMap {

    public ImpactSendMap(ChannelBank state, int kind, int channel) {
        super(state, kind, channel);
    }

    @Override
    public final int baseAddress() {
        switch (kind) {

            case 0: return AddressMap.encode(0, base + 70);

            // Example with 32 inputs: aux channel 2 encodes 32 + 70 + 2 = 104.
            case 1: return AddressMap.encode(0, owner.inputs.count + 70 + base);

            case 2: return AddressMap.encode(0, owner.inputs.count + 70 + owner.aux.count + base);

            case 3: return AddressMap.encode(0, owner.inputs.count + 70 + owner.aux.count + owner.mixes.count + base);

            case 4: return AddressMap.encode(0, owner.inputs.count + 70 + owner.aux.count + owner.mixes.count + owner.matrices.count + base);
        }
        // Any kind outside 0 to 4 gives 0.
        return 0;
    }

    @Override
    public final int sendAddress(int destination) {
        switch (kind) {

            case 0:
            case 1: {
                if (destination >= owner.mixes.count) {
                    // Destinations past the mixes move to 126; with 14 mixes, destination 15 gives
                    // 127, while destination 3 gives 6 from the line below.
                    return AddressMap.encode(0, 126 + destination - owner.mixes.count);
                }
                return AddressMap.encode(0, 3 + destination);
            }
            case 2:
            case 4: {
                // Mixes and kind 4 send above the mix range at 3 + mixes.count + destination.
                return AddressMap.encode(0, 3 + owner.mixes.count + destination);
            }
        }
        // Kind 3 and any other unlisted kind reach here and throw.
        throw new RuntimeException("Invalid send index: " + destination);
    }
}
