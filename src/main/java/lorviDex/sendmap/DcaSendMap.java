package lorviDex.sendmap;

import lorviDex.mixer.ChannelBank;
import lorviDex.siaddress.SiAddressMap;

/**
 * Address map of a console with DCA strips; the base map already places the DCA block (kind 5)
 * and the sends past the mixes.
 */
public final class DcaSendMap extends SiAddressMap {

    public DcaSendMap(ChannelBank state, int kind, int channel) {
        super(state, kind, channel);
    }
}
