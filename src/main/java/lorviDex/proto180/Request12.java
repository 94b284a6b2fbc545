/*
 * ChannelSubscribe with sub code 12, built for id 24 by ProtocolV180Factory.
 */
package lorviDex.proto180;

import lorviDex.message.ChannelSubscribe;

public final class Request12 extends ChannelSubscribe {

    @Override
    public final byte getSubCode() {
        return 12;
    }
}
