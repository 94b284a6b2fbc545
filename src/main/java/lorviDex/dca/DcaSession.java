/*
 * Channel that keeps the DcaDevice that built it and always reports itself as an input.
 */
package lorviDex.dca;

import lorviDex.channel.Channel;

final class DcaSession extends Channel {

    final DcaDevice owner;

    DcaSession(DcaDevice device) {
        owner = device;
    }

    @Override
    public final boolean isInput() {
        return true;
    }
}
